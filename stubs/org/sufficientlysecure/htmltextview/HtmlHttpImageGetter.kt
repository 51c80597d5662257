// Stand-in for the HtmlTextView library (org.sufficientlysecure.htmltextview): the members the app calls.
package org.sufficientlysecure.htmltextview

import android.graphics.drawable.Drawable
import android.graphics.drawable.LevelListDrawable
import android.text.Html
import android.widget.TextView
import androidx.core.view.doOnLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Fetches each picture of the HTML with Glide, scaled to the text's width once the text is laid out,
 * and lays the text out again.
 */
class HtmlHttpImageGetter(private val textView: TextView) : Html.ImageGetter {

    override fun getDrawable(source: String): Drawable {
        val holder = LevelListDrawable()
        Glide.with(textView).load(source).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) = textView.doOnLayout {
                val width = textView.width.coerceAtLeast(1)
                val height = width * resource.intrinsicHeight / resource.intrinsicWidth.coerceAtLeast(1)
                holder.addLevel(1, 1, resource)
                holder.setBounds(0, 0, width, height)
                holder.level = 1
                // Set one step later: a layout request made during the layout pass would be dropped.
                textView.post { textView.text = textView.text }
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
        return holder
    }
}
