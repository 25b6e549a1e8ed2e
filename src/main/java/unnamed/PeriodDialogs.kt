/*
 * Builds the home screen's dialogs on one title-less Dialog with a transparent window background,
 * which is already showing before its views are wired. Both level pickers go through showList. It
 * lists the items in a RecyclerView, passes each clicked item first to the adapter's setSelected
 * and then to onSelected, and runs onConfirm on 确定. The input dialog passes its trimmed text
 * instead.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dramero.period.ui.home.adapter.PeriodDysmenorrheaAdapter
import com.dramero.period.ui.home.adapter.PeriodFlowAdapter
import com.yuzuauntiefy.mensessay.R

/** The home screen's pickers (dialog_period_list) and number input (dialog_period_input). */
object PeriodDialogs {
    fun showFlowSelector(
        activity: Activity, items: List<FlowLevel>, selected: FlowLevel,
        onSelected: (FlowLevel) -> Unit, onConfirm: () -> Unit
    ) {
        val adapter = PeriodFlowAdapter(selected)
        // A row click keeps the dialog open, so the user can pick several times, and onSelected
        // fires on each pick, not only on 确定.
        showList(activity, adapter, items, { adapter.setSelected(it); onSelected(it) }, onConfirm)
    }

    fun showDysmenorrheaSelector(
        activity: Activity, items: List<DysmenorrheaLevel>, selected: DysmenorrheaLevel,
        onSelected: (DysmenorrheaLevel) -> Unit, onConfirm: () -> Unit
    ) {
        val adapter = PeriodDysmenorrheaAdapter(selected)
        showList(activity, adapter, items, { adapter.setSelected(it); onSelected(it) }, onConfirm)
    }

    /** initialValue null or "0.0" (nothing stored) leaves the field empty; 确定 hands on the trimmed text. */
    fun showInputDialog(
        activity: Activity, title: String, unit: String, initialValue: String?,
        onConfirm: (String) -> Unit
    ) {
        val dialog = show(activity, R.layout.dialog_period_input)
        dialog.findViewById<TextView>(R.id.tv_dialog_title).text = title
        dialog.findViewById<TextView>(R.id.tv_unit).text = unit
        val input = dialog.findViewById<EditText>(R.id.et_input)
        // Only the exact string "0.0" counts as nothing stored: "0.0" leaves the field empty,
        // while "0" or "0.00" is prefilled.
        if (initialValue != null && initialValue != "0.0") input.setText(initialValue)
        dialog.findViewById<View>(R.id.tv_cancel).setOnClickListener { dialog.dismiss() }
        dialog.findViewById<View>(R.id.tv_confirm).setOnClickListener {
            // The text is passed unparsed, so an empty string reaches onConfirm if nothing was
            // typed.
            onConfirm(input.text.toString().trim())
            dialog.dismiss()
        }
    }

    private fun <T> showList(
        activity: Activity, adapter: BaseQuickAdapter<T, *>, items: List<T>,
        onClick: (T) -> Unit, onConfirm: () -> Unit
    ) {
        val dialog = show(activity, R.layout.dialog_period_list)
        dialog.findViewById<RecyclerView>(R.id.rv_list).apply {
            layoutManager = LinearLayoutManager(activity)
            this.adapter = adapter
        }
        // Items are set after the adapter is attached. With an empty list no row can be clicked,
        // but 确定 still runs onConfirm.
        adapter.setList(items)
        adapter.setOnItemClickListener { _, _, pos -> onClick(adapter.getItem(pos)) }
        dialog.findViewById<View>(R.id.tv_confirm).setOnClickListener {
            onConfirm()
            dialog.dismiss()
        }
    }

    /**
     * show() runs inside apply, so every caller gets a dialog that is already visible, and
     * findViewById works because setContentView came first.
     */
    private fun show(activity: Activity, layout: Int) = Dialog(activity).apply {
        // requestWindowFeature must come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(layout)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        show()
    }
}
