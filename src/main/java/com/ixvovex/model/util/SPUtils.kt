/*
 * Reads a long from the preferences file named after the package; 0 when the key is absent.
 */
package com.ixvovex.model.util

import android.content.Context

object SPUtils {

    fun getLong(context: Context, key: String): Long =
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).getLong(key, 0L)
}
