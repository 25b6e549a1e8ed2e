package com.dramero.period.ui.splash

import com.cssq.base.base.BaseViewModel
import unnamed.AppRepository

/**
 * 启动页 ViewModel
 */
class SplashViewModel: BaseViewModel<AppRepository>() {
}
