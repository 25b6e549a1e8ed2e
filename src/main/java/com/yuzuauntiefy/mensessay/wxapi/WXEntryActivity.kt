/*
 * Receives WeChat SDK callbacks, turns a successful auth response into a WeChatAuthEvent with type
 * 1, and closes. A response whose state is login first registers with the auth code and saves the
 * login info, and the event is posted only after that. Other successful auth responses are posted
 * at once. Every response ends in finish, whatever its outcome.
 */
package com.yuzuauntiefy.mensessay.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.dramero.period.event.WeChatAuthEvent
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import unnamed.NetRepository
import unnamed.UserInfoManager
import unnamed.WeChatAuth
import unnamed.handleDefault
import unnamed.onSuccessSuspend

/**
 * 微信回调页：登录授权（state 为 login）先用授权码登录，再交给登录页（WeChatAuthEvent，type 1 为登录）
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // handleIntent passes the intent to onReq or onResp with this activity as handler, and the
        // page then closes.
        WXAPIFactory.createWXAPI(this, WeChatAuth.APP_ID, true).handleIntent(intent, this)
        finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        WXAPIFactory.createWXAPI(this, WeChatAuth.APP_ID, true).handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        // A failed or cancelled auth, or any response that is not an auth response, posts nothing.
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            val event = WeChatAuthEvent(resp.code.orEmpty(), 1)
            if (resp.state == "login") signIn(event) else EventBus.getDefault().post(event)
        }
        finish()
    }

    /** 用授权码登录并保存登录信息，之后才通知登录页；在不随本页结束的作用域中进行，本页关闭也不会中断 */
    private fun signIn(event: WeChatAuthEvent) {
        MainScope().launch {
            // The auth code is sent as the form field code. The token header is whatever is stored
            // at the time of the call.
            NetRepository().doRegisterByWechat(hashMapOf("code" to event.code))
                .onSuccessSuspend {
                    UserInfoManager.saveLoginInfo(it)
                    EventBus.getDefault().post(event)
                }.handleDefault()
        }
    }
}
