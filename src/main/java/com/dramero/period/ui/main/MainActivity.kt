/*
 * Hosts the four main pages in a ViewPager2 driven by a tab row, and switches page when a
 * RecordActionEvent arrives. Titles and pages share the index 0 to 3, and the pager's item count
 * is the number of titles.
 */
package com.dramero.period.ui.main

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.cssq.base.base.BaseViewModel
import com.dramero.period.base.BusinessBaseActivity
import com.dramero.period.databinding.ActivityMainBinding
import com.dramero.period.ui.heath.fragment.HeathTipsFragment
import com.dramero.period.ui.home.fragment.HomeFragment
import com.dramero.period.ui.mine.fragment.MineFragment
import com.dramero.period.ui.record.fragment.RecordFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.yuzuauntiefy.mensessay.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.RecordActionEvent

/**
 * 主页：底部四个标签（首页、记录、贴士、我的）切换四个页面
 */
class MainActivity : BusinessBaseActivity<BaseViewModel<*>, ActivityMainBinding>() {

    private val titles = arrayOf("首页", "记录", "贴士", "我的")

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun initView() {
        // Swiping is off, so the page changes only through the tabs or the event below.
        mDataBinding.viewPager.isUserInputEnabled = false
        // 四个页面都提前创建，这样它们在首页加载数据前就已注册事件
        mDataBinding.viewPager.offscreenPageLimit = titles.size - 1
        mDataBinding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = titles.size

            // Position 3, and any other value, gives the mine page.
            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> HomeFragment()
                1 -> RecordFragment()
                2 -> HeathTipsFragment()
                else -> MineFragment()
            }
        }
        // attach needs the adapter already set on the pager, which is why this comes after it.
        TabLayoutMediator(mDataBinding.tabLayout, mDataBinding.viewPager) { tab, position ->
            tab.text = titles[position]
        }.attach()
    }

    override fun initDataObserver() {}

    override fun regEvent(): Boolean = true

    /** 其他页面请求切换到某个标签 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRecordActionEvent(event: RecordActionEvent) {
        // ViewPager2 clamps the index to 0..3, so an out-of-range value lands on the first or last
        // page.
        mDataBinding.viewPager.currentItem = event.index
    }
}
