/*
 * Drives SMS-code login: sendMsg posts the phone number to request a code and flags codeSent,
 * while login posts the phone and code, saves the returned login info and flags loginSuccess. Both
 * run in viewModelScope, so the work is cancelled when the ViewModel is cleared, and the LiveData
 * writes happen on the main thread, where setting value directly is allowed.
 */
package com.dramero.period.ui.login.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import kotlinx.coroutines.launch
import unnamed.AppRepository
import unnamed.UserManager
import unnamed.handleResult
import unnamed.handleResultSuspend

/**
 * 短信登录ViewModel
 */
class SmsLoginActivityViewModel : BaseViewModel<AppRepository>() {
    
    /** 登录成功状态 */
    val loginSuccess = MutableLiveData<Boolean>()
    
    /** 验证码发送成功状态 */
    val codeSent = MutableLiveData<Boolean>()
    
    /** 登录 */
    fun login(phone: String, verifyCode: String) {
        viewModelScope.launch {
            // The keys "mobile" and "code" go unchanged to doRegisterByMobile, so renaming them
            // changes the request fields.
            val params = hashMapOf<String, Any>(
                "mobile" to phone,
                "code" to verifyCode
            )
            repository.doRegisterByMobile(params)
                .handleResultSuspend { loginInfo ->
                    loginInfo.mobile = phone
                    UserManager.saveLoginInfo(loginInfo)
                    // Only ever set to true in this class, so observers never get false from it.
                    loginSuccess.value = true
                }
                .handleResult()
        }
    }
    
    /** 发送验证码 */
    fun sendMsg(phone: String) {
        viewModelScope.launch {
            val params = hashMapOf<String, Any>(
                "mobile" to phone
            )
            repository.sendVerifyCode(params)
                .handleResultSuspend {
                    codeSent.value = true
                }
                .handleResult()
        }
    }
}
