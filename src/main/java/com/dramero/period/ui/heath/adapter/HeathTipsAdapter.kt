/*
 * Renders a list with two row kinds: type 0 hosts a feed ad, and type 1 shows a tip whose body can
 * be collapsed. convert chooses the branch by itemType. The collapsed flag is stored on the tip
 * object, not in the view holder. A click flips that flag and asks the adapter to rebind the row,
 * which runs convert again and resizes the content. The ad branch casts the adapter's context to
 * AdBaseActivity, so the adapter must be attached inside such an activity.
 */
package com.dramero.period.ui.heath.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.config.ProjectConfig
import com.yuzuauntiefy.mensessay.R
import unnamed.DensityUtil
import unnamed.TextViewUtil
import unnamed.ViewUtil
import unnamed.HeathTipsEntity

class HeathTipsAdapter : BaseMultiItemQuickAdapter<HeathTipsEntity, BaseViewHolder>(null) {

    init {
        // The when in convert handles only the type values 0 and 1, so HeathTipsEntity.itemType
        // must match one of them.
        addItemType(0, R.layout.adapter_common_ad)
        addItemType(1, R.layout.adapter_heath_tips_item)
    }

    override fun convert(holder: BaseViewHolder, item: HeathTipsEntity) {
        when (item.itemType) {
            0 -> {
                val flAd =  holder.getView<FrameLayout>(R.id.fl_ad)
                // When ads are disabled, any ad views left in a recycled holder are cleared, so
                // the row shows nothing.
                if (ProjectConfig.config.isADFree) {
                    flAd.removeAllViews()
                    ViewUtil.hide(flAd)
                } else {
                    ViewUtil.show(flAd)
                    // A feed ad is requested only while the container is empty, so rebinding the
                    // same row does not load a second ad into it.
                    if (flAd.childCount == 0) {
                        (context as AdBaseActivity<*, *>).adStartFeed(flAd)
                    }
                }
            }

            1 -> {
                val tip = item.getTip()
                holder.setText(com.cssq.ad.R.id.tv_title, tip.getTitle())
                holder.setText(com.cssq.ad.R.id.tv_content, item.getTip().getContent())
                val llContent = holder.getView<LinearLayout>(R.id.ll_content)
                 val tvTelescoping = holder.getView<TextView>(R.id.tv_telescoping)
                if (item.getTip().isCollapsed()) {
                    val layoutParams = llContent.layoutParams
                    // A collapsed body is clipped to a fixed 100dp height. The other branch
                    // restores WRAP_CONTENT so the full text shows.
                    layoutParams.height = DensityUtil.dpToPx(100)
                    llContent.layoutParams = layoutParams
                    // 折叠状态
                    tvTelescoping.text = "展开"
                    TextViewUtil.setDrawable(
                        tvTelescoping,
                        R.drawable.ic_heath_tips_arrow_bottom
                    )
                } else {
                    val layoutParams = llContent.layoutParams
                    layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
                    llContent.layoutParams = layoutParams
                    tvTelescoping.text = "收起"
                    TextViewUtil.setDrawable(
                        tvTelescoping,
                        R.drawable.ic_heath_tips_arrow_top
                    )
                }

                holder.getView<View>(R.id.ll_telescoping).setOnClickListener {
                    // layoutPosition is read when the click happens, not at bind time, so the
                    // rebind targets the row's current position even after the list shifts.
                    item.getTip().setCollapsed(!item.getTip().isCollapsed())
                    notifyItemChanged(holder.layoutPosition)
                }
            }
        }
    }
}
