/*
 * Lists DysmenorrheaLevel options, each with a checked or unchecked icon, and marks the one
 * matching the current selection. setSelected swaps the selection and redraws every row.
 */
package com.dramero.period.ui.home.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yuzuauntiefy.mensessay.R
import unnamed.DysmenorrheaLevel

class PeriodDysmenorrheaAdapter(private var selected: DysmenorrheaLevel) : BaseQuickAdapter<DysmenorrheaLevel, BaseViewHolder>(
    R.layout.adapter_period_list_item) {

    override fun convert(holder: BaseViewHolder, item: DysmenorrheaLevel) {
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
    fun setSelected(flow: DysmenorrheaLevel) {
        selected=flow
        // A full refresh clears the old checkmark and draws the new one, because the previous
        // position is not kept.
        notifyDataSetChanged()
    }

}
