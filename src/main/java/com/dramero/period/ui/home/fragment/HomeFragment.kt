package com.dramero.period.ui.home.fragment

import android.app.Activity
import android.graphics.Color
import android.view.View
import androidx.core.view.children
import com.cssq.base.base.BaseLazyFragment
import com.cssq.base.config.ProjectConfig
import com.cssq.base.extension.toFormatStringYearMonthDay
import com.dramero.period.databinding.FragmentHomeBinding
import com.dramero.period.ui.home.activity.PeriodSettingActivity
import com.dramero.period.ui.home.viewmodel.HomeViewModel
import com.gyf.immersionbar.ImmersionBar
import com.necer.enumeration.CheckModel
import com.yuzuauntiefy.mensessay.R
import java.util.Calendar
import java.util.Date
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.LocalDate
import unnamed.CalendarAdapter
import unnamed.PeriodStatus
import unnamed.SettingPeriodEvent
import unnamed.SyncEvent
import unnamed.appendStyled
import unnamed.appendText
import unnamed.buildSpan
import unnamed.gone
import unnamed.setIcon
import unnamed.sp
import unnamed.visible

class HomeFragment: BaseLazyFragment<HomeViewModel, FragmentHomeBinding>() {

    private var calendarAdapter: CalendarAdapter? = null

    /**
     * Registered as a property initializer because activity result launchers must be registered
     * before the fragment is started. Only RESULT_OK posts the event and refetches, so a cancelled
     * settings screen changes nothing.
     */
    private val settingLauncher = registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Other EventBus subscribers learn of the change, and this screen then reloads its own
            // period.
            org.greenrobot.eventbus.EventBus.getDefault().post(unnamed.PeriodChangedEvent())
            mViewModel.fetchPeriod()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    override fun initDataObserver() {
        // 1.设置日历
        mViewModel.selectedCalendarLiveData.observe(this) {

            mDataBinding.A.text = "${it.get(Calendar.YEAR)}"
            // Calendar.MONTH is zero-based, so January (0) is shown as 1月.
            mDataBinding.s.text = "${it.get(Calendar.MONTH) + 1}月"

            // 更新对应的卡片
            mViewModel.fetchPeriodDetail(it.time)
        }
        // 2.获取Period
        mViewModel.periodLiveData.observe(this) {

            mDataBinding.a.visible()
            mDataBinding.u.gone()

            mDataBinding.e.visible()
            mDataBinding.d.gone()

            mDataBinding.a.setInitializeDate(Date().toFormatStringYearMonthDay())
            mDataBinding.a.totalCheckedDateList.add(LocalDate(Date().toFormatStringYearMonthDay()))
            // A new adapter is built for every period emission, so the calendar follows the latest
            // value.
            calendarAdapter = CalendarAdapter(it)
            mDataBinding.a.setCalendarAdapter(calendarAdapter)
            mDataBinding.t.text = buildSpan {
                // A currentDay of 0 is taken as "not in a period", so the number shown is the days
                // until the next one. For example, currentDay 3 gives "经期：第 3 天".
                appendText(if (it.currentIndex == 0) "距离经期还有 " else "经期：第 ")
                appendStyled("${if (it.currentIndex == 0) it.remainingDays else it.currentIndex}") {
                    foregroundColor(Color.parseColor("#FFFB1A64"))
                    textSize(18.sp)
                }
                appendText(" 天")
            }.build()
        }

        // 3.获取PeriodDetail
        mViewModel.detailLiveData.observe(this) {
            mDataBinding.r.text = it.flow.label
            mDataBinding.q.text = it.dysmenorrhea.label
            mDataBinding.z.text = "${it.weight}"
            mDataBinding.x.text = "${it.temperature}"
            // At most one child gets the selected background: the one whose index equals
            // moodResourceIndex. An index outside the child range clears them all.
            for (i in 0 until mDataBinding.n.childCount) {
                if (it.moodResourceIndex == i) {
                    mDataBinding.n.getChildAt(i).setBackgroundResource(R.drawable.shape_mood_selected)
                } else {
                    mDataBinding.n.getChildAt(i).background = null
                }
            }

        }


        // 4.Period状态更新
        mViewModel.statusLiveData.observe(this) {
            when(it) {
                PeriodStatus.Start -> showPeriodStartButton()
                PeriodStatus.End -> showPeriodEndButton()
                PeriodStatus.Disable -> hideStartButton()
                PeriodStatus.DisableStart -> showCancelStartButton()
                PeriodStatus.DisableEnd -> showCancelEndButton()
            }
        }
        // 5.刷新日历
        mViewModel.periodDateListLiveData.observe(this) {
            mDataBinding.a.z()
        }
    }

    private fun hideStartButton() {
        mDataBinding.v.visibility = View.GONE
    }

    private fun showCancelStartButton() {
        mDataBinding.v.setBackgroundResource(R.drawable.shape_period_disable)
        mDataBinding.v.text = "取消开始"
        mDataBinding.v.visibility = View.VISIBLE
    }

    private fun showCancelEndButton() {
        mDataBinding.v.setBackgroundResource(R.drawable.shape_period_disable)
        mDataBinding.v.text = "取消结束"
        mDataBinding.v.visibility = View.VISIBLE
    }

    private fun showPeriodStartButton() {
        mDataBinding.v.setBackgroundResource(R.drawable.shape_period_start)
        mDataBinding.v.text = "经期开始"
        mDataBinding.v.visibility = View.VISIBLE
    }

    private fun showPeriodEndButton() {
        mDataBinding.v.setBackgroundResource(R.drawable.shape_period_stop)
        mDataBinding.v.text = "经期结束"
        mDataBinding.v.visibility = View.VISIBLE
    }

    override fun lazyLoadData() {
        mViewModel.fetchPeriod()
        adStartFeed(mDataBinding.b)
    }

    override fun initView() {
        ImmersionBar.with(this)
            .statusBarView(mDataBinding.B)
            .init()
        mDataBinding.a.setCheckMode(CheckModel.SINGLE_DEFAULT_UNCHECKED)
        if (ProjectConfig.getConfig().isShowAdIcon()) {
            mDataBinding.v.setIcon(R.drawable.ic_ad_white)
        }
        bindClickListeners()
    }

    private fun bindClickListeners() {
        mDataBinding.l.setOnClickListener {
            mDataBinding.a.C()
        }
        mDataBinding.m.setOnClickListener {
            mDataBinding.a.B()
        }
        mDataBinding.u.setOnClickListener {
            // The value is null until the first period has been fetched, and the settings intent
            // receives it as is.
            settingLauncher.launch(PeriodSettingActivity.createIntent(requireContext(), mViewModel.periodLiveData.value))
        }
        mDataBinding.p.setOnClickListener {
            settingLauncher.launch(PeriodSettingActivity.createIntent(requireContext(), mViewModel.periodLiveData.value))
        }
        mDataBinding.w.setOnClickListener {
            settingLauncher.launch(PeriodSettingActivity.createIntent(requireContext(), mViewModel.periodLiveData.value))
        }
        mDataBinding.y.setOnClickListener {
            mDataBinding.a.D()
        }
        mDataBinding.z.setOnClickListener {
            mViewModel.showWeightInput(requireActivity())
        }

        mDataBinding.x.setOnClickListener {
            mViewModel.showTemperatureInput(requireActivity())
        }

        mDataBinding.r.setOnClickListener {
            mViewModel.showFlowPicker(requireActivity())
        }
        mDataBinding.q.setOnClickListener {
            mViewModel.showDysmenorrheaPicker(requireActivity())
        }
        mDataBinding.n.children.forEachIndexed { index, view ->
            view.setOnClickListener { selectMood(index) }
        }
        // Whatever label the button shows, a tap leads to startPeriod, and only once the reward
        // callback fires.
        mDataBinding.v.setOnClickListener {
            startRewardVideoAD(
                onReward = { mViewModel.startPeriod() }
            )
        }

        calendarInitialize()
    }

    private fun selectMood(mood: Int) {
        mViewModel.guardAndRun {
            val currentDetail = mViewModel.getCurrentDetail()
            // Picking the mood that is already selected returns early, so no redundant modify call
            // is made.
            if (currentDetail.moodResourceIndex == mood) return@guardAndRun
            currentDetail.moodResourceIndex = mood
            mViewModel.modifyPeriodDetail(currentDetail)
        }
    }

    private fun calendarInitialize() {
        mDataBinding.a.setOnCalendarChangedListener { baseCalendar, year, month, date, dateChangeBehavior ->
            val currentDate = Calendar.getInstance()
            if (date != null) {
                // Formatted day strings are compared so that the time of day is ignored. The
                // button shows only when the chosen date is not today.
                if (date.toDate().toFormatStringYearMonthDay() != currentDate.time.toFormatStringYearMonthDay()) {
                    mDataBinding.y.visible()
                } else {
                    mDataBinding.y.gone()
                }
                mViewModel.setSelectedDate(date.toDate())
            } else {
                mDataBinding.A.text = year.toString()
                // This month is compared against Calendar.MONTH + 1 below, so it is treated as
                // one-based and shown without adjustment.
                mDataBinding.s.text = "${month}月"
                // 非当前月份且已有经期数据时显示今天按钮
                if ((year != currentDate.get(Calendar.YEAR) || month != currentDate.get(Calendar.MONTH) + 1) &&
                    mViewModel.periodLiveData.value != null) {
                    mDataBinding.y.visible()
                } else {
                    mDataBinding.y.gone()
                }
            }
        }
    }

    override fun regEvent(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSettingPeriodEvent(event: SettingPeriodEvent) {
        // The isEdit flag is passed through. The result goes to the same launcher, so an OK result
        // refreshes the screen the same way.
        settingLauncher.launch(PeriodSettingActivity.createIntent(requireContext(), mViewModel.periodLiveData.value, event.isEdit))
    }

    /** The mine tab's sync button: reload the settings and records. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSyncEvent(event: SyncEvent) {
        mViewModel.fetchPeriod()
    }
}
