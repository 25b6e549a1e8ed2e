/*
 * Runs the home tab: a period calendar, a tip line counting days, a detail card for the chosen
 * day, and a start/end button. lazyLoadData calls fetchPeriod, and the LiveData observers in
 * initDataObserver redraw the views from each result. Picking a day in the calendar passes that
 * date to setSelectedDate, and the selectedCalendarLiveData observer asks for that day's detail.
 * Several buttons and SettingPeriodEvent open PeriodSettingActivity through settingLauncher, and a
 * RESULT_OK return reloads the period.
 */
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
     * Registered as a property initializer so registration happens while the fragment is being
     * created, as the Activity Result API requires. Only RESULT_OK refreshes; a cancelled setting
     * screen leaves the shown data as it was.
     */
    private val settingLauncher = registerForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Broadcasts the change before this fragment reloads its own data, so other EventBus
            // subscribers hear about it too.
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

            // Calendar.MONTH counts from zero, so the month label adds 1: a value of 0 becomes
            // "1月".
            mDataBinding.tvYear.text = "${it.get(Calendar.YEAR)}"
            mDataBinding.tvMonth.text = "${it.get(Calendar.MONTH) + 1}月"

            // 更新对应的卡片
            mViewModel.fetchPeriodDetail(it.time)
        }
        // 2.获取Period
        mViewModel.periodLiveData.observe(this) {

            // A period result swaps the placeholders tvSetPeriod and tvDetailEmpty for the
            // calendar and the detail card.
            mDataBinding.calendar.visible()
            mDataBinding.tvSetPeriod.gone()

            mDataBinding.llDetail.visible()
            mDataBinding.tvDetailEmpty.gone()

            // Starts the calendar on today and adds today to its checked dates, both built from
            // the same year-month-day string.
            mDataBinding.calendar.setInitializeDate(Date().toFormatStringYearMonthDay())
            mDataBinding.calendar.totalCheckedDateList.add(LocalDate(Date().toFormatStringYearMonthDay()))
            // A new adapter wraps every emitted period, replacing the previous one.
            calendarAdapter = CalendarAdapter(it)
            mDataBinding.calendar.setCalendarAdapter(calendarAdapter)
            // currentIndex 0 selects the countdown form: remainingDays 12 reads "距离经期还有 12 天".
            // Otherwise the day number is shown: currentIndex 3 reads "经期：第 3 天". The number is
            // drawn pink at 18sp.
            mDataBinding.tvPeriodTip.text = buildSpan {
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
            mDataBinding.tvFlow.text = it.flow.label
            mDataBinding.tvDysmenorrhea.text = it.dysmenorrhea.label
            mDataBinding.tvWeight.text = "${it.weight}"
            mDataBinding.tvTemperature.text = "${it.temperature}"
            // Only the child whose position equals moodResourceIndex gets the selected background.
            // If the index matches no child, every child is cleared.
            for (i in 0 until mDataBinding.llMood.childCount) {
                if (it.moodResourceIndex == i) {
                    mDataBinding.llMood.getChildAt(i).setBackgroundResource(R.drawable.shape_mood_selected)
                } else {
                    mDataBinding.llMood.getChildAt(i).background = null
                }
            }

        }


        // 4.Period状态更新
        mViewModel.statusLiveData.observe(this) {
            // Disable hides the button. Each other status sets the button's text and background
            // and makes it visible again, so a button hidden earlier comes back.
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
            // The list value is not read here; each emission just redraws the calendar.
            mDataBinding.calendar.notifyCalendar()
        }
    }

    private fun hideStartButton() {
        mDataBinding.tvPeriodButton.visibility = View.GONE
    }

    private fun showCancelStartButton() {
        mDataBinding.tvPeriodButton.setBackgroundResource(R.drawable.shape_period_disable)
        mDataBinding.tvPeriodButton.text = "取消开始"
        mDataBinding.tvPeriodButton.visibility = View.VISIBLE
    }

    private fun showCancelEndButton() {
        mDataBinding.tvPeriodButton.setBackgroundResource(R.drawable.shape_period_disable)
        mDataBinding.tvPeriodButton.text = "取消结束"
        mDataBinding.tvPeriodButton.visibility = View.VISIBLE
    }

    private fun showPeriodStartButton() {
        mDataBinding.tvPeriodButton.setBackgroundResource(R.drawable.shape_period_start)
        mDataBinding.tvPeriodButton.text = "经期开始"
        mDataBinding.tvPeriodButton.visibility = View.VISIBLE
    }

    private fun showPeriodEndButton() {
        mDataBinding.tvPeriodButton.setBackgroundResource(R.drawable.shape_period_stop)
        mDataBinding.tvPeriodButton.text = "经期结束"
        mDataBinding.tvPeriodButton.visibility = View.VISIBLE
    }

    /**
     * fetchPeriod feeds the periodLiveData observer above; the feed ad goes into flAd.
     */
    override fun lazyLoadData() {
        mViewModel.fetchPeriod()
        adStartFeed(mDataBinding.flAd)
    }

    override fun initView() {
        ImmersionBar.with(this)
            .statusBarView(mDataBinding.vStatusBar)
            .init()
        mDataBinding.calendar.setCheckMode(CheckModel.SINGLE_DEFAULT_UNCHECKED)
        // The ad icon marks the period button when the config asks for it, since that button's tap
        // goes through a rewarded video.
        if (ProjectConfig.getConfig().isShowAdIcon()) {
            mDataBinding.tvPeriodButton.setIcon(R.drawable.ic_ad_white)
        }
        bindClickListeners()
    }

    private fun bindClickListeners() {
        mDataBinding.tvPrev.setOnClickListener {
            mDataBinding.calendar.toLastPager()
        }
        mDataBinding.tvNext.setOnClickListener {
            mDataBinding.calendar.toNextPager()
        }
        mDataBinding.tvSetPeriod.setOnClickListener {
            // Passes the current period, which is null until the first fetch returns.
            settingLauncher.launch(PeriodSettingActivity.createIntent(requireContext(), mViewModel.periodLiveData.value))
        }
        mDataBinding.tvSetting.setOnClickListener {
            settingLauncher.launch(PeriodSettingActivity.createIntent(requireContext(), mViewModel.periodLiveData.value))
        }
        mDataBinding.tvEditPeriod.setOnClickListener {
            settingLauncher.launch(PeriodSettingActivity.createIntent(requireContext(), mViewModel.periodLiveData.value))
        }
        mDataBinding.tvToday.setOnClickListener {
            mDataBinding.calendar.toToday()
        }
        mDataBinding.tvWeight.setOnClickListener {
            mViewModel.showWeightInput(requireActivity())
        }

        mDataBinding.tvTemperature.setOnClickListener {
            mViewModel.showTemperatureInput(requireActivity())
        }

        mDataBinding.tvFlow.setOnClickListener {
            mViewModel.showFlowPicker(requireActivity())
        }
        mDataBinding.tvDysmenorrhea.setOnClickListener {
            mViewModel.showDysmenorrheaPicker(requireActivity())
        }
        mDataBinding.llMood.children.forEachIndexed { index, view ->
            view.setOnClickListener { selectMood(index) }
        }
        // startPeriod runs only from the onReward callback, so the period is not changed unless
        // the reward callback fires.
        mDataBinding.tvPeriodButton.setOnClickListener {
            startRewardVideoAD(
                onReward = { mViewModel.startPeriod() }
            )
        }

        // The calendar listener is attached last, after all click handlers.
        calendarInitialize()
    }

    private fun selectMood(mood: Int) {
        mViewModel.guardAndRun {
            val currentDetail = mViewModel.getCurrentDetail()
            // Tapping the mood already chosen returns early, so a mood cannot be toggled off and
            // no modify call is made.
            if (currentDetail.moodResourceIndex == mood) return@guardAndRun
            // Changes the detail object in place, then hands it to modifyPeriodDetail to save.
            currentDetail.moodResourceIndex = mood
            mViewModel.modifyPeriodDetail(currentDetail)
        }
    }

    private fun calendarInitialize() {
        mDataBinding.calendar.setOnCalendarChangedListener { baseCalendar, year, month, date, dateChangeBehavior ->
            val currentDate = Calendar.getInstance()
            // A non-null date means a day was selected; null means only the visible page changed.
            if (date != null) {
                // Compares year-month-day strings, so the time of day does not matter. The today
                // button shows only when the selected day is not today.
                if (date.toDate().toFormatStringYearMonthDay() != currentDate.time.toFormatStringYearMonthDay()) {
                    mDataBinding.tvToday.visible()
                } else {
                    mDataBinding.tvToday.gone()
                }
                mViewModel.setSelectedDate(date.toDate())
            } else {
                // The month from the listener is used without adding 1, while the comparison below
                // adds 1 to Calendar.MONTH. Example: paging to month 5 while today is in month 4
                // shows the button only if a period is already loaded.
                mDataBinding.tvYear.text = year.toString()
                mDataBinding.tvMonth.text = "${month}月"
                // 非当前月份且已有经期数据时显示今天按钮
                if ((year != currentDate.get(Calendar.YEAR) || month != currentDate.get(Calendar.MONTH) + 1) &&
                    mViewModel.periodLiveData.value != null) {
                    mDataBinding.tvToday.visible()
                } else {
                    mDataBinding.tvToday.gone()
                }
            }
        }
    }

    override fun regEvent(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSettingPeriodEvent(event: SettingPeriodEvent) {
        // Like the buttons above, but it also forwards event.isEdit to the setting screen.
        settingLauncher.launch(PeriodSettingActivity.createIntent(requireContext(), mViewModel.periodLiveData.value, event.isEdit))
    }

    /** The mine tab's sync button: reload the settings and records. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSyncEvent(event: SyncEvent) {
        // Goes through the same path as the first load, so every observer above redraws.
        mViewModel.fetchPeriod()
    }
}
