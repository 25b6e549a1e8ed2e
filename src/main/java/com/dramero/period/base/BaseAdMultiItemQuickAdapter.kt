/*
 * Gives a multi-type list a ready ad row. The init block ties item type 0 to the common ad layout.
 * convert either fills that row's container from the hosting activity or empties and hides it when
 * ProjectConfig reports ad-free.
 */
package com.dramero.period.base

import android.view.View
import android.widget.FrameLayout
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseViewModel
import com.cssq.base.config.ProjectConfig
import com.yuzuauntiefy.mensessay.R

/** A multi-type list whose type 0 rows are feed ad slots (empty and hidden when the app is ad-free). */
open class BaseAdMultiItemQuickAdapter<T : MultiItemEntity>(viewModel: BaseViewModel<*>) :
    BaseMultiItemQuickAdapter<T, BaseViewHolder>() {

    init {
        addItemType(0, R.layout.adapter_common_ad)
    }

    override fun convert(holder: BaseViewHolder, item: T) {
        if (item.itemType != 0) return
        val flAd = holder.getView<FrameLayout>(R.id.fl_ad)
        // Removing the views before hiding drops any ad that a recycled holder still shows.
        if (ProjectConfig.config.isADFree) {
            flAd.removeAllViews()
            flAd.visibility = View.GONE
        } else {
            flAd.visibility = View.VISIBLE
            // A reused holder that already has an ad keeps it rather than loading another. The
            // adapter's context must be an AdBaseActivity, or this cast throws.
            if (flAd.childCount == 0) {
                (context as AdBaseActivity<*, *>).adStartFeed(flAd)
            }
        }
    }

    fun setItems(list: List<T>) = setList(list)

    fun setupAnimations() = setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
}
