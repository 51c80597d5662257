// Stand-in for the Transferee image viewer library (com.hitomi.tilibrary): the members the app calls.
package com.hitomi.tilibrary.loader

import android.widget.ImageView

interface ImageLoader {
    fun showImage(imageUrl: String, imageView: ImageView)
}
