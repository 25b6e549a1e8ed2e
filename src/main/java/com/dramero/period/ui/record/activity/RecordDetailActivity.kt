/*
 * Shows the day-by-day entries of one period record in a list. Other screens open it through
 * start, which packs the record under the "DATA" extra. initView unpacks that record, puts its
 * title into the toolbar and builds the list. It then asks the view model for the detail rows,
 * which arrive through a callback and go straight into the adapter.
 */
package com.dramero.period.ui.record.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.cssq.base.base.AdBaseActivity
import com.dramero.period.databinding.ActivityRecordDetailBinding
import com.dramero.period.ui.record.adapter.RecordDetailAdapter
import com.dramero.period.ui.record.viewmodel.RecordDetailViewModel
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import com.yuzuauntiefy.mensessay.R
import unnamed.DensityUtil
import unnamed.PeriodRecordBean

class RecordDetailActivity : AdBaseActivity<RecordDetailViewModel, ActivityRecordDetailBinding>() {
    private lateinit var bean: PeriodRecordBean
    private var adapter: RecordDetailAdapter? = null

    override fun statusBarView(): View = mDataBinding.toolbar.vStatusBar

    override fun getLayoutId(): Int {
        return R.layout.activity_record_detail
    }

    override fun initView() {

        // The non-null assertion and the cast crash the screen if it is opened without a
        // PeriodRecordBean under "DATA", so launch it through start.
        val parcelable = intent.getParcelableExtra<Parcelable>("DATA")!! as PeriodRecordBean
        bean = parcelable

        mDataBinding.toolbar.tvTitle.text = "${bean.title}经期记录"

        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(this)

        // A transparent 10 dp divider works as spacing between rows rather than as a visible line.
        mDataBinding.recyclerView.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(this)
                .size(DensityUtil.dpToPx(10)).color(Color.TRANSPARENT).build()
        )

        adapter = RecordDetailAdapter(mViewModel)
        mDataBinding.recyclerView.adapter = adapter

        adapter?.setupAnimations()

        // The adapter is assigned above, before this request, so the callback can fill it with
        // whatever rows the view model returns.
        mViewModel.getPeriodDetail(bean) {
            adapter?.setItems(it)
        }

        mDataBinding.toolbar.ivBack.setOnClickListener {
            finish()
        }
    }

    override fun initDataObserver() {

    }

    companion object {
        /**
         * The extra key here must match the one initView reads, or the screen crashes on open.
         */
        fun start(context: Context, bean: PeriodRecordBean) {
            val intent = Intent(context, RecordDetailActivity::class.java)
            intent.putExtra("DATA", bean)
            context.startActivity(intent)
        }
    }
}
