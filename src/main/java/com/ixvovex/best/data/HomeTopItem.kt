/*
 * Multitype Items list that also carries three strings and a ShopBean list.
 */
package com.ixvovex.best.data

import me.drakeet.multitype.Items

class HomeTopItem : Items() {
    var ninety_five: String = ""
    var ninety_two: String = ""
    var ninety_eight: String = ""
    var list: List<ShopBean> = mutableListOf()
}
