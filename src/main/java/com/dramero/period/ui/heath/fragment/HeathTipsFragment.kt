/*
 * Shows the health tips in a RecyclerView. initView sets up the layout manager, a spacing divider
 * and the adapter. lazyLoadData later fills that adapter from the view model's getFaqItems.
 */
package com.dramero.period.ui.heath.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.cssq.base.base.BaseLazyFragment
import com.dramero.period.databinding.FragmentHeathTipsBinding
import com.dramero.period.ui.heath.adapter.HeathTipsAdapter
import com.dramero.period.ui.heath.viewmodel.HeathViewModel
import com.gyf.immersionbar.ImmersionBar
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import com.yuzuauntiefy.mensessay.R
import unnamed.DensityUtil

class HeathTipsFragment  : BaseLazyFragment<HeathViewModel, FragmentHeathTipsBinding>() {

    /**
     * Stays null until initView runs. Calls made through it before then are skipped by the
     * null-safe access.
     */
    private var adapter: HeathTipsAdapter? = null

    override fun getLayoutId(): Int =R.layout.fragment_heath_tips

    override fun initDataObserver() {
    }

    override fun initView() {
        mDataBinding.apply {
            ImmersionBar.with(this@HeathTipsFragment).statusBarView(statusBar).init()
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            // Color 0 makes the 10dp divider fully transparent, so it only adds vertical space
            // between rows.
            val dividerDrawable =
                HorizontalDividerItemDecoration.Builder(requireContext())
                    .size(DensityUtil.dpToPx(10)).color(0)
                    .build()
            recyclerView.addItemDecoration(dividerDrawable)
             adapter = HeathTipsAdapter()
            recyclerView.adapter = adapter
        }
    }

    override fun lazyLoadData() {
        // setList replaces the adapter's whole list on each call instead of appending to it.
        adapter?.setList(mViewModel.getFaqItems())
    }

}
