/*
 * Builds a badge drawing name then level as white text on a filled rectangle, bounded at creation
 * by the measured text plus 8 pixels.
 */
package com.yymobile.core.paosao

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/** Stand-in for the host's PaoSao group data: a badge drawable that shows the group name and level. */
class PaoSaoPublicChatDataTransparentUtils {
    fun getMedalDrawable(level: Int, name: String, context: Context): Drawable = MedalDrawable("$name$level", context)

    class MedalDrawable(val text: String, context: Context) : Drawable() {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 12 * context.resources.displayMetrics.density }

        init {
            setBounds(0, 0, paint.measureText(text).toInt() + 8, paint.textSize.toInt() + 8)
        }

        override fun draw(canvas: Canvas) {
            paint.color = Color.rgb(0x8E, 0x44, 0xAD)
            canvas.drawRect(bounds, paint)
            paint.color = Color.WHITE
            canvas.drawText(text, bounds.left + 4f, bounds.bottom - 6f, paint)
        }

        override fun setAlpha(alpha: Int) {
            paint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity() = PixelFormat.TRANSLUCENT
    }

    companion object {
        private val INSTANCE = PaoSaoPublicChatDataTransparentUtils()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
