/*
 * Renders the record list, where each RecordItem's itemType picks its layout. Type 1 is a single
 * period record, type 2 is an empty state with a start button, and type 3 is a summary showing a
 * count and an average. User actions are not handled here. They are forwarded to the
 * RecordActionListener the owner passes in, so the same adapter can drive different navigation.
 */
package com.dramero.period.ui.record.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cssq.base.config.ProjectConfig
import com.cssq.base.extension.toFormatStringYearMonthDay2
import com.dramero.period.base.BaseAdMultiItemQuickAdapter
import com.dramero.period.ui.record.viewmodel.RecordViewModel
import com.yuzuauntiefy.mensessay.R
import unnamed.AdIconHelper
import unnamed.RecordActionListener
import unnamed.RecordItem
import java.util.Date

class RecordAdapter(
    viewModel: RecordViewModel,
    private val onRecordActionListener: RecordActionListener
) : BaseAdMultiItemQuickAdapter<RecordItem>(viewModel) {

    /**
     * Each type bound in convert needs a layout registered here. Registration is keyed by type, so
     * the order of these calls does not matter.
     */
    init {
        addItemType(2, R.layout.adapter_record_empty)
        addItemType(3, R.layout.adapter_record_summarize)
        addItemType(1, R.layout.adapter_record_item)
    }

    override fun convert(holder: BaseViewHolder, item: RecordItem) {
        when (item.itemType) {
            // Type 0 is the ad item, rendered by the base adapter
            0 -> {
                super.convert(holder, item)
            }

            2 -> {
                holder.getView<View>(R.id.tv_start_record).setOnClickListener {
                    onRecordActionListener.onStartRecord()
                }
            }

            3 -> {
                holder.setText(R.id.tv_amount, item.amount.toString())
                // The amount is always shown, but a null average becomes the "?" placeholder.
                holder.setText(R.id.tv_average, item.average?.toString() ?: "?")
            }

            1 -> {
                val textView = holder.getView<TextView>(R.id.tv_month)
                // The ad icon is set or cleared on every bind, so a recycled row never keeps the
                // icon state of its previous item.
                if (ProjectConfig.config.isShowAdIcon) {
                    AdIconHelper.show(textView, R.drawable.ic_record_ad)
                } else {
                    AdIconHelper.hide(textView)
                }
                // Type 1 items must carry a bean, and a null bean crashes here.
                textView.text = item.bean!!.title
                holder.setText(
                    R.id.tv_start_date,
                    Date(item.bean.startTime).toFormatStringYearMonthDay2()
                )
                // An endTime of 0 is treated as unset, so the row falls back to expectedEndTime.
                // For example, endTime 0 shows the expected end date, while any nonzero endTime
                // shows itself.
                holder.setText(
                    R.id.tv_end_date,
                    Date(if (item.bean.endTime == 0L) item.bean.expectedEndTime else item.bean.endTime).toFormatStringYearMonthDay2()
                )
                holder.setText(R.id.tv_amount_start_day, "${item.bean.startDays}天")
                holder.setText(R.id.tv_amount_end_day, "${item.bean.endDays}天")

                // Only the bean is passed on, and the listener decides what a tap opens.
                holder.itemView.setOnClickListener {
                    onRecordActionListener.onItemClick(item.bean)
                }
            }

            else -> {}
        }
    }
}
