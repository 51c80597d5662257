// Stand-in for the Transferee image viewer library (com.hitomi.tilibrary): the members the app calls.
package com.hitomi.tilibrary.transfer

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.widget.ImageView

/**
 * A full-screen picture viewer: show() opens the configured picture on black; a tap closes it.
 */
class Transferee private constructor(private val context: Context) {
    private lateinit var config: TransferConfig

    fun apply(config: TransferConfig): Transferee {
        this.config = config
        return this
    }

    fun show() {
        val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val imageView = ImageView(context)
        imageView.setBackgroundColor(Color.BLACK)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        imageView.setImageDrawable(config.imageView.drawable)
        config.imageLoader.showImage(config.imageUrl, imageView)
        imageView.setOnClickListener { dialog.dismiss() }
        dialog.setContentView(imageView)
        dialog.show()
    }

    companion object {
        @JvmStatic
        fun getDefault(context: Context) = Transferee(context)
    }
}
