/*
 * Backs the membership center screen: it loads the user's membership status and the plan list, and
 * starts a purchase through Alipay or WeChat Pay, optionally after a WeChat sign-in. Every network
 * call runs in viewModelScope and reports back only through LiveData fields that the screen
 * observes. The three plan fields and the private selected plan are shared state: getVipList fills
 * the fields and then selects the first plan. loginAnyBuyVip chains sign-in into one of the two
 * purchase methods, passing on the same plan and limited-time flag.
 */
package com.dramero.period.ui.vip.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alipay.sdk.app.PayTask
import com.cssq.base.base.BaseViewModel
import com.cssq.base.util.LogUtil
import com.cssq.base.util.MMKVUtil
import com.cssq.base.util.ToastUtil
import com.dramero.period.event.RemoveAdStartFeed
import com.dramero.period.event.ZFBResultEvent
import com.dramero.period.repository.bean.MemberInfo
import com.dramero.period.repository.bean.VipComboModel
import com.dramero.period.repository.bean.VipPayWechatBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import unnamed.NetRepository
import unnamed.UserInfoManager
import unnamed.onFailure
import unnamed.onSuccess

/**
 * @Description 会员中心ViewModel
 */
class VipActivityViewModel : BaseViewModel<NetRepository>() {

    /**
     * Published after each successful status load; the same object is first saved through
     * UserInfoManager.
     */
    val memberInfo = MutableLiveData<MemberInfo>()
    
    // 用户选中的套餐
    private var selectedCombo: VipComboModel? = null

    /**
     * True only when Alipay returns status "9000", false for any other status; the WeChat Pay path
     * never sets it.
     */
    val payResult = MutableLiveData<Boolean>()

    // 套餐列表的前三项
    val firstCombo = MutableLiveData<VipComboModel>()
    /**
     * Set only when the list has at least two, or three, entries; otherwise it keeps whatever an
     * earlier load set.
     */
    val secondCombo = MutableLiveData<VipComboModel>()
    val thirdCombo = MutableLiveData<VipComboModel>()

    // 是否是初次选中
    var initialSelect = true

    /**
     * Kept private and exposed read-only as wechatPayResult, so only buyVipWechat can publish the
     * order it receives.
     */
    private val wechatPayData = MutableLiveData<VipPayWechatBean>()
    val wechatPayResult: LiveData<VipPayWechatBean> = wechatPayData

    val loginResult = MutableLiveData<Boolean>() // 登录结果

    /**
     * 支付宝支付
     */
    fun buyVipAli(activity: FragmentActivity, vipComboModel: VipComboModel?, isLimitTime: Boolean) {
        // A null plan makes the call do nothing: no request is sent and no result is posted.
        vipComboModel?.let {
            viewModelScope.launch {
                val parames = HashMap<String, Any>()
                // A plan without an id is sent with an empty string as its id.
                parames["VipConfigId"] = it.id ?: ""
                parames["oaid"] = com.cssq.base.util.MMKVUtil.get("appOaid", "") as String
                // The limited-time key is added only when the flag is set; otherwise it is absent
                // rather than 0.
                if(isLimitTime) {
                    parames["isLimitTimePrice"] = 1
                }
                repository.buyVipAli(parames).onSuccess { model ->
                    val payRes = async(Dispatchers.IO) {
                        // payV2 waits for the Alipay flow to finish, so it runs on the IO
                        // dispatcher and the coroutine awaits it before writing LiveData.
                        val payTask = PayTask(activity)
                        // With no order string the result is null, which takes the failure branch
                        // with an empty message.
                        model.orderString?.let { payTask.payV2(it, true) }
                    }
                    val dataResult = payRes.await()
                    LogUtil.d("支付宝支付结果", dataResult.toString())
                    val resultStatus = dataResult?.get("resultStatus") ?: ""
                    // On success two app-wide events are posted in addition to payResult.
                    if("9000" == resultStatus) {
                        EventBus.getDefault().post(ZFBResultEvent(1))
                        EventBus.getDefault().post(RemoveAdStartFeed())
                        payResult.value = true
                    } else {
                        // A missing memo gives an empty toast text.
                        val msg = dataResult?.get("memo") ?: ""
                        ToastUtil.showShort(msg)
                        payResult.value = false
                    }
                }.onFailure()
            }
        }
    }

    /**
     * 微信支付
     */
    fun buyVipWechat(vipComboModel: VipComboModel?, isLimitTime: Boolean) {
        vipComboModel?.let {
            viewModelScope.launch {
                val parames = HashMap<String, Any>()
                parames["VipConfigId"] = it.id ?: ""
                if(isLimitTime) {
                    parames["isLimitTimePrice"] = 1
                }
                parames["oaid"] = com.cssq.base.util.MMKVUtil.get("appOaid", "") as String
                // Only the order data is published here; the payment outcome is not observed in
                // this class.
                repository.buyVipWechat(parames).onSuccess { model ->
                    wechatPayData.value = model
                }.onFailure()
            }
        }
    }

    /**
     * 获取个人信息
     */
    fun getVipInfo() {
        viewModelScope.launch {
            val params = HashMap<String, Any>()
            repository.doCenterCenterInfo(params).onSuccess { data ->
                val bean = MemberInfo(data.isVip,
                    data.isForeverVip,
                    data.vipStartTime,
                    data.vipExpireTime
                )
                // Saved before publishing, so UserInfoManager already holds the status when
                // observers run.
                UserInfoManager.saveMemberInfo(bean)
                memberInfo.value = bean
            }.onFailure()
        }
    }

    /**
     * 获取会员套餐列表
     */
    fun getVipList() {
        viewModelScope.launch {
            val params = HashMap<String, Any>()
            repository.vipList(params).onSuccess { listModel->
                listModel.list?.let {listData ->
                    if (listData.isNotEmpty()) {
                        // Example: a list of two plans sets firstCombo and secondCombo, leaves
                        // thirdCombo unchanged and selects the first plan; a null or empty list
                        // changes nothing.
                        firstCombo.value = listData[0]
                    }

                    if (listData.size > 1) {
                        secondCombo.value = listData[1]
                    }

                    if (listData.size > 2) {
                        thirdCombo.value = listData[2]
                    }
                    
                    // 默认选中第一个
                    if (listData.isNotEmpty()) {
                        selectCombo(listData[0])
                    }
                }
            }.onFailure()
        }
    }

    /**
     * 任意一种方式：先登录注册，再购买VIP
     * @param code 微信授权码
     * @param activity 需要 FragmentActivity 实例
     * @param payItem 套餐 item
     * @param isWechat 是否微信支付
     * @param isLimitTime 是否限时优惠
     */
    fun loginAnyBuyVip(
        code: String,
        activity: FragmentActivity,
        payItem: VipComboModel?,
        isWechat: Boolean,
        isLimitTime: Boolean
    ) {
        viewModelScope.launch {
            val params = HashMap<String, Any>()
            params["code"] = code
            if(isLimitTime) {
                // The limited-time flag goes with the sign-in request and again with the purchase
                // request.
                params["isLimitTimePrice"] = 1
            }
            
            repository.doRegisterByWechat(params).onSuccess { result ->
                // Save user info
                UserInfoManager.saveLoginInfo(result)
                // Sign-in success is published before the purchase starts; the purchase launches
                // its own coroutine, so this one does not wait for it.
                loginResult.value = true
                LogUtil.d("zfj","注册绑定微信成功")
                
                if(isWechat) {
                    buyVipWechat(payItem, isLimitTime)
                } else {
                    buyVipAli(activity, payItem, isLimitTime)
                }
            }.onFailure {
                LogUtil.d("zfj","注册绑定微信失败")
                // After a failed sign-in no purchase is attempted.
                loginResult.value = false
            }
        }
    }

    /**
     * 清除选中状态后记录选中的 Combo
     */
    fun selectCombo(combo: VipComboModel) {
        // Clears the selected flag on all three published plans, whichever one is passed in; the
        // chosen plan is then only remembered and read back through getSelectedCombo.
        clearSelection()
        selectedCombo = combo
    }

    /**
     * 清除选中状态
     */
    fun clearSelection() {
        firstCombo.value?.selected = false
        secondCombo.value?.selected = false
        thirdCombo.value?.selected = false
    }

    /**
     * 便于外部读取选中 Combo
     */
    fun getSelectedCombo(): VipComboModel? = selectedCombo
}
