/*
 * Wraps one ShopBean; reading data before assigning it throws.
 */
package com.ixvovex.best.data

class ShopItem {
    lateinit var data: ShopBean
}
