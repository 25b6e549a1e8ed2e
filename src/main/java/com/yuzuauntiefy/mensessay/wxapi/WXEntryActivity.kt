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
import org.greenrobot.eventbus.EventBus
import unnamed.WeChatAuth

/**
 * 微信回调页：微信授权登录的结果由此交给登录页（WeChatAuthEvent，type 1 为登录）
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WXAPIFactory.createWXAPI(this, WeChatAuth.APP_ID, true).handleIntent(intent, this)
        finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        WXAPIFactory.createWXAPI(this, WeChatAuth.APP_ID, true).handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(WeChatAuthEvent(resp.code.orEmpty(), 1))
        }
        finish()
    }
}
