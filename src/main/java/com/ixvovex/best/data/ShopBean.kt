package com.ixvovex.best.data

import java.io.Serializable

/**
 * One product of the search API; tao_id is its item id, which the coupon link is asked for.
 */
class ShopBean : Serializable {
    var tao_id = ""
    var title = ""
    var pict_url = ""
    var small_images = ""
    var quanhou_jiage = ""
    var size = ""
    var volume = ""
    var coupon_info_money = ""
    var coupon_end_time = ""
    var user_type = ""
    var jianjie = ""
    var shop_title = ""
    /**
     * Private fields with getters. Gson matches them by field name, so a rename stops them being
     * filled.
     */
    private var shopIcon = ""
    private var pcDescContent = ""

    fun getShopIcon() = shopIcon

    fun getPcDescContent() = pcDescContent
}
