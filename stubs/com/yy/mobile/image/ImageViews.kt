package com.yy.mobile.image

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

/** Stand-ins for the host's image views: plain ImageViews (the host's clip to a circle and recycle bitmaps). */
class CircleImageView(context: Context, attrs: AttributeSet?) : ImageView(context, attrs)

class RecycleImageView(context: Context, attrs: AttributeSet?) : ImageView(context, attrs)
