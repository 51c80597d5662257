package com.ixvovex.best.util

import com.google.gson.Gson

/**
 * Malformed JSON still throws from fromJson. Only null or empty text gives null.
 */
object GsonUtil {
    private val gson = Gson()

    /**
     * Parses json into cls; null for an empty body.
     */
    fun <T> GsonToBean(json: String?, cls: Class<T>): T? = if (json.isNullOrEmpty()) null else gson.fromJson(json, cls)
}
