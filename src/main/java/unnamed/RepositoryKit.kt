/*
 * Turns suspending network calls into Result values and reports the non-success cases to the user.
 * request runs the call on the IO dispatcher and maps the response or exception to Success,
 * Failure or Error. handleDefault and handleWithBlock then log and toast Failure and Error
 * results, and success runs a block for Success; each returns the same result so calls can be
 * chained.
 */
package unnamed

import com.cssq.base.net.BaseResponse
import com.cssq.base.net.Result
import com.cssq.base.net.RetrofitFactory
import com.cssq.base.util.LogUtil
import com.cssq.base.util.ToastUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException

/**
 * Built once, when this file's top-level properties are first initialized.
 */
val photoApi: PhotoApi =
        RetrofitFactory.instance.create("https://api.service.example/api/", PhotoApi::class.java)

private fun <T> handleError(result: Result<T>): Result<T> {
    if (result is Result.Error) {
        val t = result.throwable
        // Retrofit's HttpException extends RuntimeException, so its branch must come first or the
        // status code would never be shown; the other network exceptions are IOExceptions and
        // reach their own branches.
        when (t) {
            is HttpException ->
                    ToastUtil.showShort(t.code().toString())
            is RuntimeException ->
                    ToastUtil.showShort(t.message ?: "网络出现点问题")
            is ConnectException -> // 连接错误
                    ToastUtil.showShort("服务器请求超时")
            is SocketTimeoutException -> // 超时
                    ToastUtil.showShort("服务器响应超时")
            is SSLHandshakeException -> // 证书验证失败
                    ToastUtil.showShort("安全证书异常")
            is UnknownHostException -> // 主机地址错误
                    ToastUtil.showShort("未知的主机或服务器")
            else -> ToastUtil.showShort("网络出现点问题")
        }
        LogUtil.d("defaultError ： $t")
    }
    return result
}

private fun <T> handleFailure(result: Result<T>, showToast: Boolean): Result<T> {
    if (result is Result.Failure) {
        val failed = result
        LogUtil.d("defaultFailed ： ${failed.errorMsg}")
        if (showToast) {
            ToastUtil.showShort(failed.errorMsg.toString())
        }
    }
    return result
}

/**
 * showToast only affects Failure; an Error always shows a toast.
 */
fun <T> Result<T>.handleDefault(showToast: Boolean = true): Result<T> =
    handleError(handleFailure(this, showToast))

fun <T> Result<T>.handleWithBlock(showToast: Boolean = true, block: () -> Unit): Result<T> {
    if (this is Result.Failure || this is Result.Error) {
        handleError(handleFailure(this, showToast))
        block()
    }
    return this
}

// ========= 网络请求 =========

/** 在 IO 调度器上执行请求，并将响应转换为 Result */
suspend fun <T> request(
    block: suspend () -> BaseResponse<T>
): Result<T> = kotlin.runCatching {
    // runCatching would also capture CancellationException, so it is rethrown below to let
    // coroutine cancellation propagate; a 200 response with null data becomes Failure with code
    // -10001.
    withContext(Dispatchers.IO) { block() }
}.fold(
    onSuccess = { resp ->
        val ok = resp.code == 200
        val data = resp.data
        if (!ok) Result.Failure(resp.code, resp.msg)
        else data?.let { Result.Success(it) } ?: Result.Failure(-10001, "返回数据错误")
    },
    onFailure = { e -> if (e is CancellationException) throw e; Result.Error(e ?: RuntimeException()) }
)

suspend fun <T> success(result: Result<T>, block: suspend (T) -> Unit): Result<T> {
    if (result is Result.Success) block(result.data)
    return result
}
