/*
 * Runs on a worker thread and fetches the coupon link for activity.data.tao_id with a blocking
 * GET. Only a JSON reply with status 200 posts its url field through activity.mHandler. An empty
 * body yields null and is skipped. A missing field throws and is only printed, leaving
 * coupon_click_url unchanged.
 */
package com.ixvovex.best.activity

import com.google.gson.JsonObject
import com.ixvovex.best.util.GsonUtil
import com.ixvovex.best.util.HttpUtil

/**
 * Asks for the coupon link of the screen's product and hands it to coupon_click_url.
 */
class CouponUrlRequest(private val activity: ShopDetailActivity) : Thread() {

    override fun run() {
        try {
            val result = HttpUtil.sendGet("https://api.zhetaoke.com:10003/api/api_coupon.ashx?appkey=YOUR_APP_KEY&num_iid=" + activity.data.tao_id, "utf-8")
            val json = GsonUtil.GsonToBean(result, JsonObject::class.java)
            if (json != null && json["status"].asInt == 200) {
                activity.mHandler.post { activity.coupon_click_url = json["url"].asString }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
