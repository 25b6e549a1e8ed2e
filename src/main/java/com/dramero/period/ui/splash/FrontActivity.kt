/*
 * Shows a splash screen with a looping progress bar and passes its ad container to
 * startHotLaunchSplash, whose completion callback closes the activity. The progress loop runs in
 * lifecycleScope, onDestroy clears the loading dialog and the container's views, and back presses
 * are swallowed.
 */
package com.dramero.period.ui.splash

import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import com.cssq.base.base.BaseViewModel
import com.cssq.base.util.LoadingUtils
import com.dramero.period.base.BusinessBaseActivity
import com.dramero.period.databinding.ActivitySplashBinding
import com.yuzuauntiefy.mensessay.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FrontActivity: BusinessBaseActivity<BaseViewModel<*>, ActivitySplashBinding>() {

    private lateinit var adContainer: FrameLayout

    override fun getLayoutId() = R.layout.activity_splash

    override fun initVar() {}

    override fun initView() {
        showProgressLoading()

        adContainer = findViewById(R.id.splashAdContainer)

        // 直接进入开屏广告，结束后关闭当前页
        startHotLaunchSplash(
            activity = this,
            container = mDataBinding.splashAdContainer
        ) {
            // Only finishes this screen and starts no other activity, so whatever was beneath it
            // is shown again.
            finish()
        }
    }


    override fun initDataObserver() {}

    /**
     * 显示进度加载 0到100 然后循环
     */
    private fun showProgressLoading() {
        // Adds 5 every second, so one sweep takes about 20 seconds; at 95 the next tick shows 100,
        // and the tick after resets to 0 and shows 5. The loop ends when lifecycleScope is
        // cancelled with the activity.
        lifecycleScope.launch {
            while (true) {
                var progress = mDataBinding.loadingLayout.progressBar.progress
                if (progress >= 100) {
                    progress = 0
                }
                progress += 5
                mDataBinding.loadingLayout.progressBar.progress = progress
                withContext(Dispatchers.Main) {
                    delay(1000)
                }
            }
        }
    }

    override fun onBackPressed() {
        // 不做任何处理，忽略返回键
    }

    override fun onDestroy() {
        LoadingUtils.closeDialog()
        mDataBinding.splashAdContainer.removeAllViews()
        super.onDestroy()
    }
}
