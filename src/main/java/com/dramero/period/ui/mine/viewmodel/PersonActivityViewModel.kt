/*
 * Backs a screen's logout and unregister actions, running each repository call in viewModelScope
 * and reporting outcomes through two LiveData flags. Both paths store the login info returned by
 * logout, and unregister runs logout only after the unregister call succeeds.
 */
package com.dramero.period.ui.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import com.cssq.base.util.ToastUtil
import kotlinx.coroutines.launch
import unnamed.AppRepository
import unnamed.LoginInfoManager
import unnamed.onFailure
import unnamed.onSuccessSuspend
import unnamed.showError

class PersonActivityViewModel :
    BaseViewModel<AppRepository>() {
    val logoutResult = MutableLiveData<Boolean>() //退出登录

    fun logout() {
        viewModelScope.launch {
            repository.logout()
                .onSuccessSuspend {
                    LoginInfoManager.saveLoginInfo(it)
                    // Only ever set to true, and only on success, so observers see no value change
                    // when logout fails.
                    logoutResult.value = true
                }.showError()
        }
    }


    val unregisterResult = MutableLiveData<Boolean>()

    // Unregisters the account, then logs out and stores the returned login info
    fun unregister() {
        viewModelScope.launch {
            // The unregister request carries an empty parameter map.
            repository.unregister(HashMap<String, Any>()).onSuccessSuspend {
                val result = repository.logout()
                result.onSuccessSuspend {
                    LoginInfoManager.saveLoginInfo(it)
                    ToastUtil.showShort("注销成功")
                    unregisterResult.value = true
                }.onFailure {
                    ToastUtil.showShort("注销失败")
                    unregisterResult.value = false
                }
            }.onFailure {
                ToastUtil.showShort("注销失败")
                unregisterResult.value = false

            }

        }
    }
}
