package com.yy.mobile.liveapi.user.personalinfocard

/** Stand-in for the host's card options: per button, whether it may show and a visibility that overrides the card's rules. */
class PersonalInfoCardParams {
    enum class OrignBtn { Sign, LianMai }

    var hasDimBehind = false
    val showViews = HashMap<OrignBtn, Boolean>()
    val visibilities = HashMap<OrignBtn, Int>()

    fun canShowView(btn: OrignBtn): Boolean? = showViews[btn]

    fun getVisibility(btn: OrignBtn): Int? = visibilities[btn]
}
