/*
 * Runs on a worker thread and makes a blocking GET to the share API. When the reply's status is
 * 200, it builds an ACTION_SEND text intent carrying the returned url. The chooser is then started
 * through activity.mHandler rather than from this thread. An empty body is skipped, and a thrown
 * error is only printed.
 */
package com.ixvovex.best.activity

import android.content.Intent
import com.google.gson.JsonObject
import com.ixvovex.best.util.GsonUtil
import com.ixvovex.best.util.HttpUtil
import java.net.URLEncoder

/**
 * Asks for a share link of url, then offers it to the apps that share text.
 */
class ShareUrlRequest(private val activity: ShopDetailActivity, private val url: String) : Thread() {

    override fun run() {
        try {
            // Encoding url keeps its own &, ? and = characters from splitting the outer query
            // string.
            val result = HttpUtil.sendGet("https://api.zhetaoke.com:10003/api/api_share.ashx?appkey=YOUR_APP_KEY&url=" + URLEncoder.encode(url, "utf-8"), "utf-8")
            val json = GsonUtil.GsonToBean(result, JsonObject::class.java)
            if (json != null && json["status"].asInt == 200) {
                val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, json["url"].asString)
                activity.mHandler.post { activity.startActivity(Intent.createChooser(share, null)) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
