package com.ixvovex.model.param

import android.content.Context

/**
 * Keys carry the package name, such as "<package>.user_id".
 */
object SPKeys {

    /**
     * The key under which the signed-in user's id is kept.
     */
    fun getUserInfoKey(context: Context) = context.packageName + ".user_id"
}
