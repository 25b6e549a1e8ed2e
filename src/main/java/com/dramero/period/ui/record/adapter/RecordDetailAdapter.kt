/*
 * Binds the rows of one record's detail list. Type 1 rows show the values logged on a single day,
 * and type 0 rows are ads. Each value has its own "unset" marker: -1 for the mood index, FLOW0,
 * DYSMENORRHEA0, and 0f for weight and temperature. Any unset value shows the placeholder 无记录
 * instead of an icon, label or number.
 */
package com.dramero.period.ui.record.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cssq.base.extension.toFormatStringMonthDay3
import com.dramero.period.base.BaseAdMultiItemQuickAdapter
import com.dramero.period.ui.record.viewmodel.RecordDetailViewModel
import com.yuzuauntiefy.mensessay.R
import unnamed.DetailItem
import unnamed.DysmenorrheaType
import unnamed.FlowType
import unnamed.PeriodCalculator

class RecordDetailAdapter(viewModel: RecordDetailViewModel) :
    BaseAdMultiItemQuickAdapter<DetailItem>(viewModel) {

    init {
        addItemType(1, R.layout.adapter_record_detail_item)
    }

    override fun convert(holder: BaseViewHolder, item: DetailItem) {

        when (item.itemType) {
            1 -> {
                // Type 1 items must carry a detail, and a null detail crashes here.
                val bean = item.detail!!
                holder.setText(R.id.tv_date, bean.createTimestamp.toFormatStringMonthDay3())
                // The label is built from extra. For example, extra 3 gives 经期第3天.
                holder.setText(R.id.tv_sort, "经期第${bean.extra}天")


                // When the mood index is -1, the icon is hidden and an empty-state text shows
                // instead. Any other value indexes moodIcons directly, so it must stay within that
                // array's bounds.
                if (bean.moodResourceIndex == -1) {
                    holder.setGone(R.id.iv_mood, true)
                    holder.setVisible(R.id.tv_mood_empty, true)
                } else {
                    holder.setVisible(R.id.iv_mood, true)
                    holder.setGone(R.id.tv_mood_empty, true)
                    holder.setImageResource(
                        R.id.iv_mood,
                        PeriodCalculator.moodIcons[bean.moodResourceIndex]
                    )
                }

                // FLOW0 counts as "not recorded" and shows the placeholder instead of its label.
                // DYSMENORRHEA0 below works the same way.
                holder.setText(R.id.tv_flow, if (bean.flow == FlowType.FLOW0) "无记录" else bean.flow.label)

                holder.setText(
                    R.id.tv_dysmenorrhea,
                    if (bean.dysmenorrhea == DysmenorrheaType.DYSMENORRHEA0) "无记录" else bean.dysmenorrhea.label
                )

                // Exactly 0f is read as unrecorded, so a stored reading of zero also shows the
                // placeholder. Temperature below follows the same rule.
                holder.setText(
                    R.id.tv_weight,
                    if (bean.weight == 0f) "无记录" else bean.weight.toString()
                )

                holder.setText(
                    R.id.tv_temperature,
                    if (bean.temperature == 0f) "无记录" else bean.temperature.toString()
                )
            }

            // Type 0 is the ad item, rendered by the base adapter
            0 -> {
                super.convert(holder, item)
            }
        }

    }
}
