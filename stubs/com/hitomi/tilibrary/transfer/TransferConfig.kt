// Stand-in for the Transferee image viewer library (com.hitomi.tilibrary): the members the app calls.
package com.hitomi.tilibrary.transfer

import android.widget.ImageView
import com.hitomi.tilibrary.loader.ImageLoader

/**
 * What the viewer shows: the picture at imageUrl, opened from imageView, loaded by imageLoader.
 */
class TransferConfig(val imageLoader: ImageLoader, val imageView: ImageView, val imageUrl: String) {

    class Builder {
        private lateinit var imageLoader: ImageLoader

        fun setImageLoader(imageLoader: ImageLoader): Builder {
            this.imageLoader = imageLoader
            return this
        }

        fun bindImageView(imageView: ImageView, imageUrl: String) = TransferConfig(imageLoader, imageView, imageUrl)
    }

    companion object {
        @JvmStatic
        fun build() = Builder()
    }
}
