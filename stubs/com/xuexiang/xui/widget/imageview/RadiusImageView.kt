// Stand-in for the XUI library (com.xuexiang.xui): the members the app calls; the rounding is the model's.
package com.xuexiang.xui.widget.imageview

import android.content.Context
import android.util.AttributeSet
import com.ixvovex.model.view.RoundCornerImageView

class RadiusImageView(context: Context, attrs: AttributeSet?) : RoundCornerImageView(context, attrs)
