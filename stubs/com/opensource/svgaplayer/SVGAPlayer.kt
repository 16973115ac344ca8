/*
 * SVGAParser reads the frame count and fps from movie.spec, and SVGAImageView steps through those
 * frames on the main looper, reporting through SVGACallback.
 */
package com.opensource.svgaplayer

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.ImageView
import com.google.gson.JsonParser
import java.io.IOException
import java.io.InputStream
import java.util.zip.ZipInputStream

/**
 * Stand-in for the SVGA player (a renderer): reads a movie's frame count and fps from an SVGA file
 * and steps through its frames on the main thread, calling SVGACallback as it goes; draws nothing.
 */
class SVGAImageView(context: Context, attrs: AttributeSet?) : ImageView(context, attrs) {
    var loops = 0
    var clearsAfterStop = true
    var callback: SVGACallback? = null
    private var loop = 0
    private val handler = Handler(Looper.getMainLooper())
    private val stepper = Runnable { step() }

    fun startAnimation() {
        handler.removeCallbacks(stepper)
        (drawable as? SVGADrawable)?.currentFrame = 0
        loop = 0
        handler.post(stepper)
    }

    private fun step() {
        val svga = drawable as? SVGADrawable ?: return
        val video = svga.videoItem
        callback?.onStep(svga.currentFrame, (svga.currentFrame + 1).toDouble() / video.frames)
        if (svga.currentFrame + 1 < video.frames) {
            svga.currentFrame++
        } else if (loops <= 0 || ++loop < loops) {
            svga.currentFrame = 0
            callback?.onRepeat()
        } else {
            stopAnimation()
            callback?.onFinished()
            return
        }
        handler.postDelayed(stepper, 1000L / video.fps)
    }

    fun stopAnimation() {
        handler.removeCallbacks(stepper)
        if (clearsAfterStop) setImageDrawable(null)
    }
}

interface SVGACallback {
    fun onPause()

    fun onFinished()

    fun onRepeat()

    fun onStep(frame: Int, percentage: Double)
}

class SVGAVideoEntity(val fps: Int, val frames: Int)

class SVGADynamicEntity

class SVGADrawable(val videoItem: SVGAVideoEntity, val dynamicItem: SVGADynamicEntity = SVGADynamicEntity()) : Drawable() {
    var currentFrame = 0

    override fun draw(canvas: Canvas) {}

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSPARENT
}

/** Reads an SVGA file: a zip whose movie.spec JSON holds {"movie": {"fps": .., "frames": ..}}. */
class SVGAParser(private val context: Context) {
    /**
     * Returns synchronously and reads only movie.spec; the SVGAPlayer library's parser decodes off
     * the main thread, reports through a callback and also reads movie.binary.
     */
    fun decodeFromInputStream(input: InputStream): SVGAVideoEntity {
        val zip = ZipInputStream(input)
        while (true) {
            val entry = zip.nextEntry ?: throw IOException("no movie.spec")
            if (entry.name == "movie.spec") {
                val movie = JsonParser.parseString(zip.bufferedReader().readText()).asJsonObject.getAsJsonObject("movie")
                return SVGAVideoEntity(movie.get("fps").asInt, movie.get("frames").asInt)
            }
        }
    }
}
