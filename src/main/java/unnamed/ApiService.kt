/*
 * Declares the app's Retrofit endpoints: VIP plans and purchase, registration by WeChat, mobile or
 * as a tourist, verification codes, member info, feedback, unregistering and logout. Every call is
 * a form-encoded POST. The map's entries become form fields, and the reply is parsed into a
 * BaseResponse around the named payload. As suspend functions, they resume with the parsed body or
 * throw when the request fails.
 */
package unnamed

import com.cssq.base.net.BaseResponse
import com.dramero.period.repository.bean.LoginInfoModel
import com.dramero.period.repository.bean.MemberInfo
import com.dramero.period.repository.bean.VipComboListModel
import com.dramero.period.repository.bean.VipPayWechatBean
import com.dramero.period.repository.bean.VipPayZfbBean
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

/** The app's API; each call sends the stored token in the "token" header. */
interface ApiService {
    @FormUrlEncoded
    @POST("api/vipList")
    suspend fun vipList(@FieldMap map: HashMap<String, Any>, @Header("token") token: String = UserInfoManager.getToken()): BaseResponse<VipComboListModel>

    @FormUrlEncoded
    @POST("api/buyVipAli")
    suspend fun buyVipAli(@FieldMap map: HashMap<String, Any>, @Header("token") token: String = UserInfoManager.getToken()): BaseResponse<VipPayZfbBean>

    @FormUrlEncoded
    @POST("api/buyVipWechat")
    suspend fun buyVipWechat(@FieldMap map: HashMap<String, Any>, @Header("token") token: String = UserInfoManager.getToken()): BaseResponse<VipPayWechatBean>

    /**
     * The registration calls also send the stored token header, whatever it holds at that moment.
     */
    @FormUrlEncoded
    @POST("api/doRegisterByWechat")
    suspend fun doRegisterByWechat(@FieldMap map: HashMap<String, Any>, @Header("token") token: String = UserInfoManager.getToken()): BaseResponse<LoginInfoModel>

    @FormUrlEncoded
    @POST("api/doRegisterByMobile")
    suspend fun doRegisterByMobile(@FieldMap map: HashMap<String, Any>, @Header("token") token: String = UserInfoManager.getToken()): BaseResponse<LoginInfoModel>

    @FormUrlEncoded
    @POST("api/sendVerifyCode")
    suspend fun sendVerifyCode(@FieldMap map: HashMap<String, Any>, @Header("token") token: String = UserInfoManager.getToken()): BaseResponse<Any>

    /**
     * The reply's payload is the member's VIP state.
     */
    @FormUrlEncoded
    @POST("api/doCenterCenterInfo")
    suspend fun doCenterCenterInfo(@FieldMap map: HashMap<String, Any>, @Header("token") token: String = UserInfoManager.getToken()): BaseResponse<MemberInfo>

    @FormUrlEncoded
    @POST("api/doRegisterTourist")
    suspend fun doRegisterTourist(@FieldMap map: HashMap<String, Any>, @Header("token") token: String = UserInfoManager.getToken()): BaseResponse<LoginInfoModel>

    @FormUrlEncoded
    @POST("api/doFeedBack")
    suspend fun doFeedBack(@FieldMap map: HashMap<String, Any>, @Header("token") token: String = UserInfoManager.getToken()): BaseResponse<Any>

    @FormUrlEncoded
    @POST("api/unregister")
    suspend fun unregister(@FieldMap map: HashMap<String, Any>, @Header("token") token: String = UserInfoManager.getToken()): BaseResponse<Any>

    /**
     * Logout returns a LoginInfoModel payload, unlike unregister, which returns Any.
     */
    @FormUrlEncoded
    @POST("api/logout")
    suspend fun logout(@FieldMap map: HashMap<String, Any>, @Header("token") token: String = UserInfoManager.getToken()): BaseResponse<LoginInfoModel>
}
