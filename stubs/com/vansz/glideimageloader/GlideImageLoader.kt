// Stand-in for the Glide loader of the Transferee viewer (com.vansz.glideimageloader): hands on to Glide.
package com.vansz.glideimageloader

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.hitomi.tilibrary.loader.ImageLoader

class GlideImageLoader private constructor(private val context: Context) : ImageLoader {

    override fun showImage(imageUrl: String, imageView: ImageView) {
        Glide.with(context).load(imageUrl).into(imageView)
    }

    companion object {
        @JvmStatic
        fun with(context: Context) = GlideImageLoader(context)
    }
}
