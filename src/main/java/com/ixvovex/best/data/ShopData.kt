package com.ixvovex.best.data

/**
 * A page of the search API: status 200 with its products in content.
 */
class ShopData {
    /**
     * Starts at 0, so only a body carrying status 200 is read as success.
     */
    var status = 0
    var content: List<ShopBean> = listOf()
}
