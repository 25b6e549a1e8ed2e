/*
 * Runs once per process start, passing the Application to Utils.init right after the platform's
 * own setup.
 */
package com.dramero.period

import android.app.Application
import com.didichuxing.doraemonkit.util.Utils

/**
 * 应用入口：初始化工具库，使 Toast、剪贴板和本地存储可以拿到应用上下文
 */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
    }
}
