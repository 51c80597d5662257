package com.ixvovex.best.data

/**
 * The news list API: code 0 with its rows in data.rows.
 */
class NewData {
    /**
     * Starts at -1, so a body without a code is not read as 0.
     */
    var code = -1
    var data = DataBean()

    class DataBean {
        var rows: List<RowsBean> = listOf()

        class RowsBean {
            var title = ""
            var content = ""
        }
    }
}
