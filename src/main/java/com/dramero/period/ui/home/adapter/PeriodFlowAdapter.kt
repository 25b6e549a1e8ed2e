/*
 * Shows FlowLevel options, each with a check icon set when it is the selected level. Calling
 * setSelected replaces that level and rebinds all rows.
 */
package com.dramero.period.ui.home.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yuzuauntiefy.mensessay.R
import unnamed.FlowLevel

class PeriodFlowAdapter(private var selected: FlowLevel) : BaseQuickAdapter<FlowLevel, BaseViewHolder>(
    R.layout.adapter_period_list_item) {

    override fun convert(holder: BaseViewHolder, item: FlowLevel) {
        val ivStatus = holder.getView<ImageView>(R.id.iv_status)
        holder.setText(R.id.tv_name, item.label)
        ivStatus.setImageResource(
            if(selected === item) {
                R.drawable.ic_privacy_check_strict
            } else {
                R.drawable.ic_privacy_no_check_strict
            }
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelected(flow: FlowLevel) {
        selected=flow
        // Every row is rebound, since the old checked row is not tracked.
        notifyDataSetChanged()
    }

}
