package com.yy.mobile.ui.pk.model

/**
 * A row of the PK ranking list.
 */
data class NewPkRankingModel(val uid: Long, val rankNum: Int, val portraitUrl: String?, val nickName: String?,
                             val pickCount: Long, val isHasPick: Boolean)
