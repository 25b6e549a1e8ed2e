/*
 * Sends feedback text and contact details through the repository inside viewModelScope and reports
 * success by setting commitSuccess to true. No false value is ever posted, so observers only ever
 * hear about success.
 */
package com.dramero.period.ui.mine.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import kotlinx.coroutines.launch
import unnamed.BaseRepository
import unnamed.checkError
import unnamed.withSuccess

class FeedbackViewModel : BaseViewModel<BaseRepository>() {
    private val _commitSuccess = MutableLiveData<Boolean>()
    val commitSuccess: LiveData<Boolean> = _commitSuccess

    fun commitContent(content: String, contact: String) {
        viewModelScope.launch {
            // The map keys are fixed as content and contact, and both strings are passed through
            // unchanged, even if empty.
            repository.doFeedBack(hashMapOf<String, Any>().apply {
                put("content", content)
                put("contact", contact)
                // 如果需要其他参数可以在这里add
            })
                .withSuccess {
                    _commitSuccess.value = true
                }.checkError()
        }
    }
}
