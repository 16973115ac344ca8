@file:Suppress("DEPRECATION")

package com.yy.mobile.ui.personalcard.component

import android.app.DialogFragment
import android.os.Bundle
import android.view.View
import com.yy.android.sniper.annotation.mvp.DelegateBind
import com.yy.mobile.liveapi.user.personalinfocard.PersonalInfoCardParams
import com.yy.mobile.ui.personalcard.presenter.BasePersonalCardPresenter

/**
 * Base of the personal cards: a dialog whose presenter is made from its @DelegateBind, handed the
 * card's uid and params, and driven through the card's life. The host sets uid, params and the
 * click listener before showing it.
 */
abstract class BasePersonalCardComponent<P : BasePersonalCardPresenter<V>, V : DialogFragment> : DialogFragment() {

    lateinit var presenter: P
    var uid = 0L
    var params: PersonalInfoCardParams? = null
    var mPersonalCardListener: PersonalCardListener? = null

    /** Gets a button's click first; true consumes it. */
    interface PersonalCardListener {
        fun dispatchBtnsClick(uid: Long, btn: PersonalInfoCardParams.OrignBtn, view: View): Boolean
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = javaClass.getAnnotation(DelegateBind::class.java).presenter.java.getDeclaredConstructor().newInstance() as P
        presenter.view = this as V
        presenter.mUid = uid
        presenter.params = params
        presenter.onCreate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    open fun initView(rootView: View) {}

    open fun privateClickStatistic() {}

    open fun onFollowClickStatistic() {}

    open fun reportClickStatistic() {}

    open fun onHeadClickStatistic() {}
}
