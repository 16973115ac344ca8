/*
 * The anchor's personal card. The base class builds AnchorPersonalCardPresenter from the
 * @DelegateBind annotation and drives it; this class only supplies the card layout.
 */
@file:Suppress("DEPRECATION")

package com.yy.mobile.ui.personalcard.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.yy.android.sniper.annotation.mvp.DelegateBind
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.personalcard.presenter.AnchorPersonalCardPresenter

/**
 * 主播信息卡片
 */
@DelegateBind(presenter = AnchorPersonalCardPresenter::class)
class AnchorPersonalCardComponent :
        BasePersonalCardComponent<AnchorPersonalCardPresenter, AnchorPersonalCardComponent>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Passes false so the inflater does not attach the view to the container; the dialog
        // fragment adds it itself.
        return inflater.inflate(R.layout.fragment_personal_info_card, container, false)
    }
}
