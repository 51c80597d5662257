/*
 * Wraps one ImageView: create builds the loader, and each method starts a Glide request tied to
 * that view. The three requests are a plain load, a light grey placeholder until the picture
 * arrives, and a circle crop.
 */
package com.ixvovex.model.util.image

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Loads pictures into one image view with Glide.
 */
class GlideImageLoader private constructor(private val imageView: ImageView) {

    fun loadImage(url: String?) {
        Glide.with(imageView).load(url).into(imageView)
    }

    fun loadImageForColorPlaceholder(url: String?) {
        Glide.with(imageView).load(url).placeholder(ColorDrawable(Color.LTGRAY)).into(imageView)
    }

    fun loadCircleImage(url: String?) {
        Glide.with(imageView).load(url).circleCrop().into(imageView)
    }

    companion object {
        fun create(imageView: ImageView) = GlideImageLoader(imageView)
    }
}
