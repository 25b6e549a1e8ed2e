/*
 * Wraps each endpoint of RetrofitClient.service in a suspend function that runs the call through
 * the inherited safeApiCall and returns its Result. Callers build the request parameters as a
 * HashMap. The login, registration and unregister calls also write deviceId, model and realChannel
 * into that same map before sending, so the caller's map is changed. Tourist registration first
 * removes the stored DEVICES_ID_UUID entry, and logout sends only the device id.
 */
package unnamed

import android.os.Build
import com.cssq.base.base.BaseRepository
import com.cssq.base.net.Result
import com.cssq.base.util.MMKVUtil
import com.dramero.period.repository.bean.LoginInfoModel

/**
 * @description 定义网络请求的接口
 */
open class NetRepository : BaseRepository {

    // 获取Vip套餐列表
    suspend fun vipList(map: HashMap<String, Any>) = safeApiCall {
        RetrofitClient.service.vipList(map)
    }

    // 支付宝下单
    suspend fun buyVipAli(map: HashMap<String, Any>) = safeApiCall {
        RetrofitClient.service.buyVipAli(map)
    }

    // 微信下单
    suspend fun buyVipWechat(map: HashMap<String, Any>) = safeApiCall {
        RetrofitClient.service.buyVipWechat(map)
    }

    // 微信登录
    suspend fun doRegisterByWechat(map: HashMap<String, Any>): Result<LoginInfoModel> {
        // Writes into the caller's map and overwrites any deviceId, model or realChannel keys it
        // already held; Build.MODEL is the device model string.
        map["deviceId"] = DeviceInfo.deviceId()
        map["model"] = Build.MODEL
        map["realChannel"] = RomVendor.romCode()
        return safeApiCall {
            RetrofitClient.service.doRegisterByWechat(map)
        }
    }

    // 手机登录
    suspend fun doRegisterByMobile(map: HashMap<String, Any>): Result<LoginInfoModel> {
        map["deviceId"] = DeviceInfo.deviceId()
        map["model"] = Build.MODEL
        map["realChannel"] = RomVendor.romCode()
        return safeApiCall {
            RetrofitClient.service.doRegisterByMobile(map)
        }
    }

    // 发送验证码
    suspend fun sendVerifyCode(map: HashMap<String, Any>) = safeApiCall {
        RetrofitClient.service.sendVerifyCode(map)
    }

    suspend fun doCenterCenterInfo(map: HashMap<String, Any>) = safeApiCall {
        RetrofitClient.service.doCenterCenterInfo(map)
    }

    // 游客注册
    suspend fun doRegisterTourist(map: HashMap<String, Any> = hashMapOf<String, Any>()): Result<LoginInfoModel> {
        // 注销之前的uuid，游客注册用新的 uuid
        MMKVUtil.delete("DEVICES_ID_UUID")

        // Runs after the delete above, so deviceId() is read once the stored key is gone.
        map["deviceId"] = DeviceInfo.deviceId()
        map["model"] = Build.MODEL
        map["realChannel"] = RomVendor.romCode()
        return safeApiCall {
            RetrofitClient.service.doRegisterTourist(map)
        }
    }

    // 意见反馈
    suspend fun doFeedBack(map: HashMap<String, Any>) = safeApiCall {
        RetrofitClient.service.doFeedBack(map)
    }

    /**
     * Adds the same device fields as the login calls, but the Result carries Any rather than a
     * login model.
     */
    suspend fun unregister(map: HashMap<String, Any>): Result<Any> {
        map["deviceId"] = DeviceInfo.deviceId()
        map["model"] = Build.MODEL
        map["realChannel"] = RomVendor.romCode()
        return safeApiCall {
            RetrofitClient.service.unregister(map)
        }
    }

    // 退出登录：服务端返回新的游客登录信息
    suspend fun logout(): Result<LoginInfoModel> {
        // Builds a fresh map holding only deviceId, without model or realChannel.
        val map = hashMapOf<String, Any>("deviceId" to DeviceInfo.deviceId())
        return safeApiCall {
            RetrofitClient.service.logout(map)
        }
    }

}
