/*
 * Multitype Items list with three extra string fields, each empty by default.
 */
package com.ixvovex.best.data

import me.drakeet.multitype.Items

class OilTopItem : Items() {
    var ninety_five: String = ""
    var ninety_two: String = ""
    var ninety_eight: String = ""
}
