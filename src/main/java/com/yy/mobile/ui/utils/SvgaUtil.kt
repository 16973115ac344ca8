package com.yy.mobile.ui.utils

import android.content.Context
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.net.URL

object SvgaUtil {
    /**
     * Reads the SVGA file at the URL (file: or http:) off the main thread and gives its movie on the
     * main thread.
     */
    fun parserSvgaUrl(context: Context, url: String): Observable<SVGAVideoEntity> =
            Observable.fromCallable { URL(url).openStream().use { SVGAParser(context).decodeFromInputStream(it) } }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
}
