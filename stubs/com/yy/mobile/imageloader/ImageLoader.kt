package com.yy.mobile.imageloader

import android.graphics.BitmapFactory
import android.widget.ImageView
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.net.URL

/** Stand-in for the host's image loader: shows the default image, then the URL's image once it is read off the main thread. */
object ImageLoader {
    fun loadImage(view: ImageView?, url: String?, defaultRes: Int) {
        view ?: return
        view.setImageResource(defaultRes)
        if (url.isNullOrEmpty()) return
        Single.fromCallable { URL(url).openStream().use { BitmapFactory.decodeStream(it) } }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view.setImageBitmap(it) }, { })
    }

    fun loadImage(view: ImageView?, res: Int) {
        view?.setImageResource(res)
    }
}
