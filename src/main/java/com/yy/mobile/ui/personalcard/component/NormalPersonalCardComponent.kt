/*
 * Shows a personal info card as a fixed-size, centred, full-screen-styled dialog fragment and
 * manages its LianMai button for NormalPersonalCardPresenter. onCreate sets the style,
 * onCreateDialog sizes the window and picks dimming from the presenter's params, and initView
 * binds the two LianMai views before asking the presenter to check visibility. A click either goes
 * to mPersonalCardListener or disables the button and sends a request through the presenter. The
 * presenter then calls the public setters, which turn the button back on or change its colour and
 * clickability. The enabled flag doubles as the "already clicked" marker that hasClickLianMai
 * reports.
 */
package com.yy.mobile.ui.personalcard.component

import android.app.Dialog
import android.os.Bundle
import android.support.annotation.ColorRes
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import com.yy.android.sniper.annotation.mvp.DelegateBind
import com.yy.mobile.liveapi.user.personalinfocard.PersonalInfoCardParams
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.personalcard.presenter.NormalPersonalCardPresenter
import com.yy.mobile.ui.utils.SingleToastUtil
import com.yy.mobile.util.ResolutionUtils

/**
 *  个人详情页
 *
 */
@DelegateBind(presenter = NormalPersonalCardPresenter::class)
class NormalPersonalCardComponent :
        BasePersonalCardComponent<NormalPersonalCardPresenter, NormalPersonalCardComponent>() {

    /**
     * Assigned only in initView; any setter called before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mLianMaiLayout: View
    private lateinit var mLianMaiText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, so it belongs here rather than in
        // onCreateDialog.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog.window
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent)
            window.setWindowAnimations(R.style.slide_shake_animation)
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
            window.setGravity(Gravity.CENTER)
            // Fixed 300 by 329 dp box, converted to pixels for the current activity, so the card
            // size does not depend on content.
            window.setLayout(ResolutionUtils.convertDpToPixel(300f, activity).toInt(),
                    ResolutionUtils.convertDpToPixel(329f, activity).toInt())
            // Null params take the else branch, so the card then has no dimming.
            val params = presenter.params
            if (params != null && params.hasDimBehind) {
                val lp = window.attributes
                // The attributes are read, changed and assigned back because the window applies
                // the change only on that assignment.
                lp.dimAmount = 0.55f
                window.attributes = lp
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            } else {
                // Clears the flag explicitly so any dim coming from the theme is removed.
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_personal_info_card, container, false)
    }

    override fun initView(rootView: View) {
        super.initView(rootView)
        mLianMaiLayout = rootView.findViewById<View>(R.id.personal_info_lianmai_layout)
        mLianMaiText = rootView.findViewById<TextView>(R.id.personal_info_lianmai)
        // Runs after both views are assigned, so any presenter callback into the setters below
        // finds them ready.
        presenter.checkLianMaiVisibility()
        mLianMaiLayout.setOnClickListener { onLianMaiClick() }
    }

    fun onLianMaiClick() {
        // The listener gets the first chance; only an explicit true consumes the click, while a
        // null listener or false falls through to the default request.
        if (mPersonalCardListener?.dispatchBtnsClick(presenter.uid,
                        PersonalInfoCardParams.OrignBtn.LianMai, mLianMaiLayout) == true) {
            return
        }
        // Disabled before sending so repeat taps are ignored until setLianMaiApplyResult,
        // setCheckLianMaiAuthResult or setLianMaiEnable turns it back on.
        mLianMaiLayout.isEnabled = false
        presenter.sendLianMaiReq()
    }

    override fun privateClickStatistic() {

    }

    override fun onFollowClickStatistic() {

    }

    override fun reportClickStatistic() {

    }

    override fun onHeadClickStatistic() {

    }

    fun hasClickLianMai(): Boolean {
        // True while the layout is disabled, i.e. between a handled click and a result callback.
        return !mLianMaiLayout.isEnabled
    }

    fun updateLianMaiTxt(state: Int) {
        // State 1 makes the layout non-clickable with live_common_color_4; every other value
        // restores clickability with live_common_color_1. Clickability is separate from the
        // enabled flag used by hasClickLianMai.
        if (state != 1) {
            mLianMaiLayout.isClickable = true
            mLianMaiText.setTextColor(resources.getColor(R.color.live_common_color_1))
        } else {
            mLianMaiLayout.isClickable = false
            mLianMaiText.setTextColor(resources.getColor(R.color.live_common_color_4))
        }
    }

    fun setLianMaiVisibility(visibility: Int) {
        mLianMaiLayout.visibility = visibility
    }

    fun setLianMaiTextColor(@ColorRes color: Int) {
        // resources throws when the fragment is not attached, so late callbacks are dropped here.
        if (!isAdded) return
        mLianMaiText.setTextColor(resources.getColor(color))
    }

    fun setLianMaiApplyResult(isSuccess: Boolean, tipResId: Int, tipMsg: String?) {
        // On success the layout stays disabled. On failure it is re-enabled and a non-zero
        // tipResId wins over tipMsg. If both are absent, nothing is shown.
        if (!isSuccess) {
            mLianMaiLayout.isEnabled = true
            if (tipResId != 0) {
                SingleToastUtil.showToast(tipResId)
            } else if (!TextUtils.isEmpty(tipMsg)) {
                SingleToastUtil.showToast(tipMsg)
            }
        }
    }

    fun setCheckLianMaiAuthResult(hasAuth: Boolean) {
        // Re-enabled whatever the auth result; only the toast text differs.
        mLianMaiLayout.isEnabled = true
        if (hasAuth) {
            SingleToastUtil.showToast(R.string.wait_for_lianmai_response)
        } else {
            SingleToastUtil.showToast(R.string.no_lianmai_auth_reason_5)
        }
    }

    fun onLianMaiStateChange(state: Int) {
        // Hidden layouts ignore state changes. State 2 closes the card (allowing state loss, so it
        // also works after state is saved), and any other state restyles the text.
        if (mLianMaiLayout.visibility == View.VISIBLE) {
            if (state == 2) {
                dismissAllowingStateLoss()
            } else {
                updateLianMaiTxt(state)
            }
        }
    }

    fun setLianMaiEnable(enable: Boolean) {
        mLianMaiLayout.isEnabled = enable
    }

}
