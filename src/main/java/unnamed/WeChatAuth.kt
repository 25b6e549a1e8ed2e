package unnamed

import android.content.Context
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/** Asks WeChat for an auth code through the WeChat SDK. */
class WeChatAuth(private val context: Context) {
    fun request(state: String): Boolean {
        val api = WXAPIFactory.createWXAPI(context, APP_ID, true)
        api.registerApp(APP_ID)
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = state
        return api.sendReq(req)
    }

    companion object {
        /** The app's WeChat app id, a setting: system property "wechat.app.id". */
        val APP_ID: String get() = System.getProperty("wechat.app.id", "wx0000000000000000")
    }
}
