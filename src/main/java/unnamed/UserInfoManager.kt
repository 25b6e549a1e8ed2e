package unnamed

import com.cssq.base.util.MMKVUtil
import com.dramero.period.repository.bean.LoginInfoModel
import com.dramero.period.repository.bean.MemberInfo
import com.google.gson.Gson

typealias UserManager = UserInfoManager
typealias LoginInfoManager = UserInfoManager

/** The one login store: login and member info as JSON in MMKVUtil. */
object UserInfoManager {
    private val gson = Gson()

    fun saveLoginInfo(info: LoginInfoModel) = MMKVUtil.save("LOGIN_INFO", gson.toJson(info))

    fun getLoginInfo(): LoginInfoModel? = read("LOGIN_INFO", LoginInfoModel::class.java)

    fun saveMemberInfo(info: MemberInfo) = MMKVUtil.save("MEMBER_INFO", gson.toJson(info))

    fun getUserId(): String = getLoginInfo()?.userId ?: ""

    fun getToken(): String = getLoginInfo()?.token ?: ""

    /** A user signed in by mobile or WeChat; a tourist is not logged in. */
    fun isLoggedIn(): Boolean = getLoginInfo()?.let { !it.token.isNullOrEmpty() && !it.isTourist } ?: false

    private fun <T> read(key: String, type: Class<T>): T? =
        (MMKVUtil.get(key, "") as String).takeIf { it.isNotEmpty() }?.let { gson.fromJson(it, type) }
}
