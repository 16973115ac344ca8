/*
 * Plays a one-shot SVGA animation centred over a gift icon inside a container. The animated view
 * is inflated once in init and re-added to the container on each playSvgaAnim call. It is then
 * positioned over the icon after layout. The URL is parsed into a video entity that drives the
 * view, and the caller's start, finish and error lambdas are invoked along the way. stopSvgaAnim
 * cancels pending parses and detaches the view, and should be called when the host goes away.
 */
package com.yy.mobile.ui.profile.presenter

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.utils.SvgaUtil
import com.yy.mobile.util.log.MLog
import com.yyproto.utils.FP
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * FileName: SceneGiftSVGAPresenter
 *svga播放presenter
 */
class SceneGiftSVGAPresenter(private val context: Context, private val container: ViewGroup, private val sceneGiftIcon: View) {

        private val TAG = "SceneGiftSVGAController"
        private var mSvgaImageView: SVGAImageView? = null
        /**
         * Holds parse subscriptions so stopSvgaAnim can drop one still in flight.
         */
        private val mCompositeDisposable = CompositeDisposable()
        private var mOnClickListener: View.OnClickListener? = null

    init {
        // Stays null if the layout root is not an SVGAImageView. Every play then goes straight to
        // onErrorRunnable.
        mSvgaImageView = LayoutInflater.from(context).inflate(R.layout.layout_scene_svga, null) as? SVGAImageView
        mSvgaImageView?.apply {
            bringToFront()
            // One loop plus clearsAfterStop leaves the view blank once onFinished fires.
            loops = 1
            clearsAfterStop = true
            setOnClickListener {
                mOnClickListener?.onClick(it)
            }
        }
    }

    fun setOnClickListener(onClickListener: View.OnClickListener?){
        mOnClickListener = onClickListener
    }

    fun stopSvgaAnim() {
        mCompositeDisposable.clear()
        mSvgaImageView?.run {
            stopAnimation()
            container.removeView(this)
        }
    }

    fun playSvgaAnim(url: String, startRunnable: () -> Unit,onFinishRunnable: () -> Unit,onErrorRunnable: () -> Unit
    ) {
        if (mSvgaImageView == null){
            onErrorRunnable()
            return
        }

        val svgaImageView = mSvgaImageView!!

        // The same instance is reused across plays, so it must leave its old parent before addView
        // or the add would throw.
        if(svgaImageView.parent!=null){
            (svgaImageView.parent as? ViewGroup)?.removeView(svgaImageView)
        }

        // A 48dp square. For example, density 3.0 gives 144px.
        val size = (48 * Resources.getSystem().displayMetrics.density).toInt()
        container.addView(svgaImageView,size,size)

        updateLayout(svgaImageView)


        val callback = object : SVGACallback {
            override fun onPause() {
            }

            override fun onFinished() {
                onFinishRunnable()
            }

            override fun onRepeat() {
            }

            // frame 0 is the first drawn step, used as the "started" signal.
            override fun onStep(frame: Int, percentage: Double) {
                // 第一帧时通知开始播放
                if (frame == 0) {
                    startRunnable()
                }
            }
        }

        mCompositeDisposable.add(parseAndStartSvgaAnim(context, url, svgaImageView, null, callback)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    MLog.info(TAG,"play success")
                }, {
                    onErrorRunnable()
                    MLog.info(TAG,"play error: ${it.message}")
                }))
    }

    private fun startSvgaAnim(svgaImageView: SVGAImageView, svgaVideoEntity: SVGAVideoEntity, dynamicEntity: SVGADynamicEntity?,
                              callback: SVGACallback) {
        svgaImageView.stopAnimation()

        svgaImageView.callback = callback

        val drawable: SVGADrawable = if (dynamicEntity == null) {
            SVGADrawable(svgaVideoEntity)
        } else {
            SVGADrawable(svgaVideoEntity, dynamicEntity)
        }
        svgaImageView.setImageDrawable(drawable)
        svgaImageView.startAnimation()
    }

    private fun parseAndStartSvgaAnim(context: Context?, svgaUrl: String, svgaImageView: SVGAImageView, dynamicEntity:
    SVGADynamicEntity?, callback: SVGACallback): Single<SVGAVideoEntity> {
        MLog.info(TAG, "play svgaUrl :" + svgaUrl)
        // A null context or an empty URL fails the Single immediately, which reaches
        // onErrorRunnable through the subscribe error handler.
        return if (context == null || FP.empty(svgaUrl)) {
            Single.error(Throwable("empty svarUrl"))
        } else{
            // Only the first parsed entity is used. A source that ends without emitting becomes an
            // error. The animation starts inside doOnSuccess, before the observeOn switch.
            SvgaUtil.parserSvgaUrl(context, svgaUrl).firstOrError().doOnSuccess {
                startSvgaAnim(svgaImageView, it, dynamicEntity, callback)
            }
        }
    }

    private fun updateLayout(child: View) {
        // A GONE icon gets no layout, so it has no position or size. INVISIBLE keeps it hidden but
        // measured.
        if (sceneGiftIcon.visibility == View.GONE) {
            sceneGiftIcon.visibility = View.INVISIBLE
        }
        // Posted so the icon's window location is read after the pending layout pass. Margins are
        // only set when the container gives margin-capable params.
        sceneGiftIcon.post {
            val layoutParams = child.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                // 获取礼物图标中心相对container位置
                val location = IntArray(2)
                sceneGiftIcon.getLocationInWindow(location)
                var centerX = location[0] + sceneGiftIcon.width / 2
                var centerY = location[1] + sceneGiftIcon.height / 2
                container.getLocationInWindow(location)
                // Converts the icon centre from window coordinates to container coordinates.
                // Example: icon at (100,400) sized 60x60 gives centre (130,430). With the
                // container at (0,300), that becomes (130,130), and a 144px child then gets
                // margins 58,58.
                centerX -= location[0]
                centerY -= location[1]
                layoutParams.leftMargin = centerX - child.width / 2
                layoutParams.topMargin = centerY - child.height / 2
                child.layoutParams = layoutParams
            }
        }
}

}
