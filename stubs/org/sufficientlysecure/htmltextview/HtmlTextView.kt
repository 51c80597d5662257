// Stand-in for the HtmlTextView library (org.sufficientlysecure.htmltextview): the members the app calls.
package org.sufficientlysecure.htmltextview

import android.content.Context
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.widget.TextView

/**
 * A TextView that shows HTML, its pictures fetched by the given image getter.
 */
class HtmlTextView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {

    fun setHtml(html: String?, imageGetter: Html.ImageGetter?) {
        text = Html.fromHtml(html ?: "", Html.FROM_HTML_MODE_LEGACY, imageGetter, null)
        movementMethod = LinkMovementMethod.getInstance()
    }
}
