package com.ixvovex.best.data

/**
 * A city's oil prices: code 0 with the price of each grade, "-" where a grade has none.
 */
class OilData {
    /**
     * Starts at -1, so a body without a code is not read as 0.
     */
    var code = -1
    var data = DataBean()

    class DataBean {
        var ninety_two = ""
        var ninety_five = ""
        var ninety_eight = ""
    }
}
