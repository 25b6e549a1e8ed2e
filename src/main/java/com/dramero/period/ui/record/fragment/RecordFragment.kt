/*
 * Lists the user's period records, loading them lazily and reloading them when records change
 * elsewhere. lazyLoadData asks the view model to build the records, and the observer in
 * initDataObserver hands each emitted list to the adapter. A RefreshRecordEvent from the event bus
 * triggers the same rebuild. Tapping a record plays a reward video before its detail screen opens.
 * The empty state's start button posts a RecordActionEvent for a handler outside this fragment.
 */
package com.dramero.period.ui.record.fragment

import android.graphics.Color
import androidx.recyclerview.widget.LinearLayoutManager
import com.cssq.base.base.BaseLazyFragment
import com.dramero.period.databinding.FragmentRecordBinding
import com.dramero.period.ui.record.activity.RecordDetailActivity
import com.dramero.period.ui.record.adapter.RecordAdapter
import com.dramero.period.ui.record.viewmodel.RecordViewModel
import com.gyf.immersionbar.ImmersionBar
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import com.yuzuauntiefy.mensessay.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DensityUtil
import unnamed.PeriodRecordBean
import unnamed.RecordActionEvent
import unnamed.RecordActionListener
import unnamed.RefreshRecordEvent

class RecordFragment : BaseLazyFragment<RecordViewModel, FragmentRecordBinding>() {
    private var adapter: RecordAdapter? = null

    override fun getLayoutId(): Int = R.layout.fragment_record

    /**
     * Opting in to event registration is what lets onRefreshRecordEvent receive RefreshRecordEvent
     * posts.
     */
    override fun regEvent(): Boolean = true

    override fun lazyLoadData() {
        mViewModel.initRecords()
    }

    override fun initDataObserver() {
        // Each emitted list goes to the adapter. If the adapter does not exist yet, the safe call
        // drops that emission.
        mViewModel.getRecords().observe(this) {
            adapter?.setItems(it)
        }
    }

    override fun initView() {

        // ImmersionBar sizes the statusBar spacer view so the content sits below the system status
        // bar.
        ImmersionBar.with(this).statusBarView(mDataBinding.statusBar).init()

        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        // A transparent 10 dp divider gives spacing between cards rather than a drawn line.
        mDataBinding.recyclerView.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(requireContext())
                .color(Color.TRANSPARENT)
                .size(DensityUtil.dpToPx(10))
                .build()
        )

        adapter = RecordAdapter(mViewModel, object : RecordActionListener {
            override fun onItemClick(bean: PeriodRecordBean) {
                // The detail screen opens only inside the onReward callback, so no other outcome
                // of the video opens it.
                startRewardVideoAD(onReward = {
                    RecordDetailActivity.start(
                        requireContext(),
                        bean
                    )
                })
            }

            override fun onStartRecord() {
                // Only an action code of 0 is posted here, and the receiver decides what it
                // starts.
                EventBus.getDefault().post(RecordActionEvent(0))
            }
        })
        mDataBinding.recyclerView.adapter = adapter

        adapter?.setupAnimations()

    }

    /**
     * Delivery on MAIN keeps initRecords on the UI thread, whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshRecordEvent(event: RefreshRecordEvent) {
        mViewModel.initRecords()
    }
}
