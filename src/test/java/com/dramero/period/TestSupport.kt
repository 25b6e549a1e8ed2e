package com.dramero.period

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import apiserver.ApiServer
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Shared test helpers: the API stand-in on a free port of this machine, looper and view utilities. */
object TestSupport {
    /** Started once per sandbox; the app's setting "api.base.url" points at it. */
    val api: ApiServer by lazy {
        ApiServer.start(0).also { System.setProperty("api.base.url", "http://127.0.0.1:${it.port()}/") }
    }

    /** Signs a user in through the API's WeChat path (any code) and stores the login info. */
    fun signIn(code: String) = kotlinx.coroutines.runBlocking {
        unnamed.UserInfoManager.saveLoginInfo(unnamed.RetrofitClient.service.doRegisterByWechat(hashMapOf("code" to code)).data!!)
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper (and its delayed tasks) until [done] holds, waiting for IO work meanwhile. */
    fun waitUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            check(System.currentTimeMillis() < end) { "condition not met in ${timeoutMs}ms" }
            Thread.sleep(20)
        }
    }

    fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Every visible text under [view], in layout order. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun screen(activity: Activity): List<String> = texts(activity.window.decorView)
}

/** DoKit's ToastUtils shows its text in a view of its own. */
internal fun toast(): String? = TestSupport.idle().let { ShadowToast.getLatestToast()?.view?.let { TestSupport.texts(it).joinToString("") } }
