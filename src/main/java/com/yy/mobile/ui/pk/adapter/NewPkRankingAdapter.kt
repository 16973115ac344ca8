/*
 * Binds the rows of a PK ranking list. Each holder is created from layout_new_pk_ranking_item. On
 * every bind the adapter sets the portrait click, fills the row and applies a typeface loaded once
 * in init. Rows at positions 0, 1 and 2 get gold, silver and copper badge backgrounds with white
 * text, and all later rows get a white background with font_color_8 text. isNewActivitiesGift only
 * chooses which icon marks a row that has a pick.
 */
package com.yy.mobile.ui.pk.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.yy.mobile.image.CircleImageView
import com.yy.mobile.image.RecycleImageView
import com.yy.mobile.imageloader.ImageLoader
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.channeltemplate.template.mobilelive.adapter.BaseAdapter
import com.yy.mobile.ui.channeltemplate.template.mobilelive.adapter.BaseHolder
import com.yy.mobile.ui.pk.model.NewPkRankingModel
import com.yy.mobile.ui.pk.utils.NewPkActivitiesUtils
import com.yy.mobile.ui.utils.FontUtil
import com.yymobile.core.statistic.NewPkActivitiesStatistic

class NewPkRankingAdapter(context: Context) : BaseAdapter<NewPkRankingModel, NewPkRankingAdapter.VHolderNewPkRanking>(context) {

    /**
     * Loaded once from the application context; while it is null, setTypeface leaves the fonts
     * unchanged.
     */
    private var mTypeface: Typeface? = null
    private var isNewActivitiesGift = false

    init {
        mTypeface = FontUtil.getTypeFace(context.applicationContext, FontUtil.FontType.DIN_MITTELSCHRIFT_ALTERNATE)
    }

    /**
     * Each holder call is skipped when holder is null. A null item still restyles the badge by
     * position but leaves text and images as they were.
     */
    override fun onBindViewHolder(holder: VHolderNewPkRanking?, position: Int, item: NewPkRankingModel?) {
        holder?.setClickListener(item)
        holder?.updateUi(item, position, isNewActivitiesGift)
        holder?.setTypeface(mTypeface)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHolderNewPkRanking {
        // Passing false for attachToRoot returns the item view unattached, while its layout params
        // are still built from parent.
        return VHolderNewPkRanking(LayoutInflater.from(mContext)
                        .inflate(R.layout.layout_new_pk_ranking_item, parent, false), parent)
    }

    class VHolderNewPkRanking(itemView: View?, parent: ViewGroup?) : BaseHolder(itemView, parent) {
        
        fun setClickListener(model: NewPkRankingModel?) {
            itemView?.let {
                // A new listener replaces the old one on every bind, so a recycled holder opens
                // the profile for its current model. The statistic is recorded even when model is
                // null.
                it.findViewById<CircleImageView>(R.id.iv_ranking_portrait_item)?.setOnClickListener {
                    NewPkActivitiesStatistic.pkResultPortraitClick()
                    model?.let {
                        NewPkActivitiesUtils.showUserProfilePage(it.uid, itemView.context)
                    }
                }
            }
        }
        
        fun updateUi(model: NewPkRankingModel?, position: Int, isNewActivitiesGift: Boolean) {
            // Badge style follows the adapter position, not model.rankNum, which is the number
            // shown inside the badge.
            when (position) {
                0 -> {
                    itemView?.let {
                        it.findViewById<TextView>(R.id.tv_ranking_item)?.setBackgroundResource(R.drawable.new_pk_ranking_gold_bg)
                    }
                    itemView?.let {
                        it.findViewById<TextView>(R.id.tv_ranking_item)?.setTextColor(it.context.resources.getColor(R.color.white))
                    }
                }
                1 -> {
                    itemView?.let {
                        it.findViewById<TextView>(R.id.tv_ranking_item)?.setBackgroundResource(R.drawable.new_pk_ranking_silver_bg)
                    }
                    itemView?.let {
                        it.findViewById<TextView>(R.id.tv_ranking_item)?.setTextColor(it.context.resources.getColor(R.color.white))
                    }
                }
                2 -> {
                    itemView?.let {
                        it.findViewById<TextView>(R.id.tv_ranking_item)?.setBackgroundResource(R.drawable.new_pk_ranking_copper_bg)
                    }
                    itemView?.let {
                        it.findViewById<TextView>(R.id.tv_ranking_item)?.setTextColor(it.context.resources.getColor(R.color.white))
                    }
                }
                else -> {
                    // This branch sets both background and colour, so a recycled holder does not
                    // keep a medal style from an earlier position.
                    itemView?.let {
                        it.findViewById<TextView>(R.id.tv_ranking_item)?.setBackgroundResource(R.color.white)
                    }
                    itemView?.let {
                        it.findViewById<TextView>(R.id.tv_ranking_item)?.setTextColor(it.context.resources.getColor(R.color.font_color_8))
                    }
                }
            }
            model?.let {
                itemView?.let { itemView ->
                    itemView.findViewById<TextView>(R.id.tv_ranking_item)?.text = it.rankNum.toString()
                }
                ImageLoader.loadImage(itemView?.findViewById<CircleImageView>(R.id.iv_ranking_portrait_item), it.portraitUrl, R.drawable.default_portrait)
                itemView?.findViewById<TextView>(R.id.tv_ranking_nick_item)?.text = it.nickName

                val pickCount = it.pickCount
                val countSb = StringBuilder()
                // Counts above 999999 are divided by 10000 and get the 万 suffix. For an integer
                // count, 1234567 shows as "123万", while 999999 is shown unchanged.
                if (pickCount > 999999) {
                    countSb.append((pickCount / 10000)).append("万")
                } else {
                    countSb.append(pickCount)
                }
                itemView?.findViewById<TextView>(R.id.tv_pick_count_item)?.text = countSb.toString()
                // With a pick, the icon is loaded (chosen by isNewActivitiesGift) and made
                // visible. Without one it is INVISIBLE, which keeps its layout space so the row
                // does not shift.
                if (it.isHasPick) {
                    itemView?.findViewById<RecycleImageView>(R.id.iv_is_has_pick_item)?.let { it ->
                        ImageLoader.loadImage(it, if (isNewActivitiesGift) {
                            R.drawable.new_activities_gift_has_supported
                        } else {
                            R.drawable.icon_pop_official_pick_liveroom
                        })
                        it.visibility = View.VISIBLE
                    }
                } else {
                    itemView?.findViewById<RecycleImageView>(R.id.iv_is_has_pick_item)?.visibility = View.INVISIBLE
                }
            }
        }

        fun setTypeface(typeface: Typeface?) {
            // Applies to both the badge and the count TextViews; a null typeface leaves both as
            // they were.
            typeface?.let {
                itemView?.findViewById<TextView>(R.id.tv_ranking_item)?.typeface = it
                itemView?.findViewById<TextView>(R.id.tv_pick_count_item)?.typeface = it
            }
        }
    }

    /**
     * Nothing is refreshed here, so rows already bound keep their old pick icon until they are
     * bound again.
     */
    fun setIsNewActivitiesGift(isNewActivitiesGift: Boolean) {
        this.isNewActivitiesGift = isNewActivitiesGift
    }
}
