/*
 * Loads each FontType's typeface from the app's assets on first request and returns the cached
 * Typeface after that.
 */
package com.yy.mobile.ui.utils

import android.content.Context
import android.graphics.Typeface

/**
 * The app's own fonts, read once from assets.
 */
object FontUtil {
    enum class FontType(val path: String) {
        DIN_MITTELSCHRIFT_ALTERNATE("fonts/DINMittelschriftAlternate.ttf")
    }

    /**
     * Keyed by font type; the context passed in the first call for a type is the one used to load
     * it.
     */
    private val typefaces = HashMap<FontType, Typeface>()

    fun getTypeFace(context: Context, type: FontType): Typeface =
            typefaces.getOrPut(type) { Typeface.createFromAsset(context.assets, type.path) }
}
