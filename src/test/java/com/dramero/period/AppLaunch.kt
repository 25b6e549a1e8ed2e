package com.dramero.period

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.TextView
import com.dramero.period.ui.main.MainActivity
import com.dramero.period.ui.splash.SplashActivity
import com.yuzuauntiefy.mensessay.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The start command's run (not a surefire test: its name does not end in Test): launches the
 * manifest's launcher activity as a user would, agrees to the privacy dialog, lets the splash run
 * into MainActivity, prints the texts on screen and saves a PNG of it under target/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLaunch {
    @Test
    fun launch() {
        TestSupport.api
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        TestSupport.idle()
        val dialog = ShadowDialog.getLatestDialog()
        println("Privacy dialog: " + TestSupport.texts(dialog.window!!.decorView))
        dialog.findViewById<TextView>(R.id.tv_agree).performClick()
        TestSupport.advance(600)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        TestSupport.waitUntil { main.findViewById<android.view.View>(R.id.tab_layout) != null }
        TestSupport.advance(500)
        println("Main screen: " + onScreen(main.window.decorView))
        val root = main.window.decorView
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        val out = File("target/app-main.png")
        out.parentFile.mkdirs()
        out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${out.absolutePath} (${root.width}x${root.height})")
    }

    /** The texts a user sees: laid out inside the window (not on the pager's off-screen pages). */
    private fun onScreen(view: android.view.View): List<String> = when {
        !view.isShown || !view.getGlobalVisibleRect(android.graphics.Rect()) -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { onScreen(view.getChildAt(it)) }
        else -> emptyList()
    }
}
