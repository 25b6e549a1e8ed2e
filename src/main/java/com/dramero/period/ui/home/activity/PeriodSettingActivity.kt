/*
 * Lets the user set period length, cycle length and last period start date, prefilled from a
 * PeriodInfo passed in the launching Intent. Saving checks both numbers and the date held in the
 * view model. Behind an optional rewarded video, it then updates the passed record or builds a new
 * one and hands it to the view model's insert. When insert completes, the activity returns
 * RESULT_OK and closes.
 */
package com.dramero.period.ui.home.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.config.ProjectConfig
import com.cssq.base.extension.NotInRange
import com.cssq.base.extension.toFormatStringYearMonthDay
import com.dramero.period.databinding.ActivityPeriodSettingBinding
import com.dramero.period.ui.home.viewmodel.PeriodSettingViewModel
import com.didichuxing.doraemonkit.util.ToastUtils
import com.yuzuauntiefy.mensessay.R
import java.util.Date
import unnamed.PeriodInfo
import unnamed.setIconDrawable

class PeriodSettingActivity : AdBaseActivity<PeriodSettingViewModel, ActivityPeriodSettingBinding>() {

    /**
     * Record to edit, read from the DATA extra in initView; null means save creates a new
     * PeriodInfo.
     */
    private var record: PeriodInfo? = null
    /**
     * When true, saving waits for a rewarded video; defaults to true if the extra is absent.
     */
    private var showReward: Boolean = true

    companion object {
        /**
         * Keys must match those read in initView; record is only put when non-null, so a new entry
         * reads back null.
         */
        fun createIntent(context: Context, record: PeriodInfo? = null, showReward: Boolean = true): Intent {
            val intent = Intent(context, PeriodSettingActivity::class.java)
            if (record != null) {
                intent.putExtra("DATA", record)
            }
            intent.putExtra("SHOW_REWARD", showReward)
            return intent
        }
    }


    override fun getLayoutId(): Int = R.layout.activity_period_setting

    override fun initView() {
        mDataBinding.run {
            toolbar.tvTitle.text = "经期习惯"
            record = intent.getParcelableExtra<PeriodInfo>("DATA")
            showReward = intent.getBooleanExtra("SHOW_REWARD", true)
            // The ad icon needs both the caller's flag and the global config, while withRewardAd
            // checks showReward alone.
            val mShowAd = showReward && ProjectConfig.config.isShowAdIcon

            if (mShowAd) {
                tvSave.setIconDrawable(R.drawable.ic_ad_white)
            }

            record?.let {
                etDuration.setText(it.periodLength.toString())
                etInterval.setText(it.cycleLength.toString())
                /**
                 * Seeding selectedDate lets save proceed without reopening the picker.
                 */
                mViewModel.selectedDate.value = Date(it.lastPeriodTime)
                selectTimeText.text =
                    Date(it.lastPeriodTime).toFormatStringYearMonthDay()
            }
            initListener()
        }
    }

    override fun statusBarView(): View = mDataBinding.toolbar.vStatusBar

    override fun initDataObserver() {
        mViewModel.selectedDate.observe(this) {
            mDataBinding.selectTimeText.text =
                it.toFormatStringYearMonthDay()
        }
    }

    private fun initListener() {
        mDataBinding.run {
            toolbar.ivBack.setOnClickListener {
                finish()
            }
            selectTimeText.setOnClickListener {
                mViewModel.showTimePicker(this@PeriodSettingActivity)
            }
            tvSave.setOnClickListener {
                onSaveClicked(this)
            }
        }
    }

    private fun ActivityPeriodSettingBinding.onSaveClicked(
        binding: ActivityPeriodSettingBinding
    ) {
        val duration = binding.etDuration.text.toString()
        // The empty check runs before toInt; any value NotInRange(3, 7) flags stops the save with
        // a toast.
        if (duration.isEmpty() || duration.toInt().NotInRange(3, 7)) {
            ToastUtils.showShort("经期持续时间为3-7天，请填写正确时间")
            return
        }
        val interval = etInterval.text.toString()
        if (interval.isEmpty() || interval.toInt().NotInRange(20, 40)) {
            ToastUtils.showShort("经期间隔周期为20-40天，请填写正确时间")
            return
        }

        // With no date picked and no record passed this is null, so save stops here.
        val lastPeriodDate = mViewModel.selectedDate.value ?: run {
            ToastUtils.showShort("请选择上次经期时间")
            return
        }
        withRewardAd {
            // An existing record is changed in place and keeps its other fields; otherwise a fresh
            // PeriodInfo is built from the inputs.
            val entity = record?.apply {
                periodLength = duration.toInt()
                cycleLength = interval.toInt()
                lastPeriodTime = lastPeriodDate.time
            } ?: PeriodInfo(
                periodLength = binding.etDuration.text.toString().toInt(),
                cycleLength = binding.etInterval.text.toString().toInt(),
                lastPeriodTime = lastPeriodDate.time
            )
            // The result and finish happen only in insert's completion callback.
            mViewModel.insert(entity) {
                ToastUtils.showShort("保存成功")
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    // Shows a rewarded video first when enabled, otherwise runs the action directly
    private fun withRewardAd(action: () -> Unit) {
        // The action is passed as onReward, so with showReward set it runs only if that callback
        // fires.
        if (showReward) {
            startRewardVideoAD(
                onReward = {
                    action.invoke()
                }
            )
        } else {
            action.invoke()
        }
    }

}
