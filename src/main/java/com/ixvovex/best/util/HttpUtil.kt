package com.ixvovex.best.util

import java.net.HttpURLConnection
import java.net.URI
import java.net.URL
import java.net.URLEncoder

/**
 * Blocking HTTP requests that give the body back, or "" when the request fails. Where the system
 * property api.origin is set (such as http://127.0.0.1:8080), it takes the place of each URL's
 * scheme, host and port; path and query stay.
 */
object HttpUtil {

    fun sendGet(url: String, charset: String): String = request(url, null, charset)

    /**
     * A null value is sent as an empty string. Keys are not encoded.
     */
    fun sendPost(url: String, params: Map<String, String?>, charset: String): String =
        request(url, params.entries.joinToString("&") { it.key + "=" + URLEncoder.encode(it.value ?: "", charset) }, charset)

    private fun request(url: String, body: String?, charset: String): String = try {
        val origin = System.getProperty("api.origin")
        val target = if (origin.isNullOrEmpty()) url else url.replaceFirst(Regex("^https?://[^/]+"), origin)
        // Characters beyond ASCII, such as a Chinese keyword, are sent percent-encoded as UTF-8.
        val connection = URL(URI(target.replace(" ", "%20")).toASCIIString()).openConnection() as HttpURLConnection
        // Connect and read are each limited to ten seconds; a timeout ends in the catch and
        // returns "".
        connection.connectTimeout = 10000
        connection.readTimeout = 10000
        if (body != null) {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            // Without a body the request stays a GET.
            connection.outputStream.use { it.write(body.toByteArray(charset(charset))) }
        }
        // For a status of 400 or more, inputStream throws, so error bodies also come back as "".
        connection.inputStream.use { String(it.readBytes(), charset(charset)) }
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}
