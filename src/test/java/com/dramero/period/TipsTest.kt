/*
 * Opens MainActivity, switches its pager to index 2, and waits until the HeathTipsFragment's list
 * has laid out rows. The adapter data must match a fresh HeathViewModel().getFaqItems() in item
 * types, and in titles for items of type 1. The row at position 1 must show its ad frame. The
 * first card must switch between a content height of 100 dp with one label and WRAP_CONTENT with
 * another, on each click of its ll_telescoping toggle.
 */
package com.dramero.period

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dramero.period.ui.heath.adapter.HeathTipsAdapter
import com.dramero.period.ui.heath.fragment.HeathTipsFragment
import com.dramero.period.ui.heath.viewmodel.HeathViewModel
import com.dramero.period.ui.main.MainActivity
import com.yuzuauntiefy.mensessay.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.DensityUtil

@RunWith(RobolectricTestRunner::class)
class TipsTest {
    @Test
    fun tipsTabListsTipsThatExpandAndCollapse() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.mDataBinding.viewPager.currentItem = 2
        lateinit var list: RecyclerView
        // list is lateinit and is assigned only once the fragment has a view; the && stops
        // childCount from being read before that.
        TestSupport.waitUntil {
            val f = main.supportFragmentManager.fragments.filterIsInstance<HeathTipsFragment>().firstOrNull()
            f?.view?.let { list = f.mDataBinding.recyclerView }
            f?.view != null && list.childCount > 0
        }
        val items = (list.adapter as HeathTipsAdapter).data
        // A separate view model supplies the expected list, so the test holds only while
        // getFaqItems builds the same content each time.
        val expected = HeathViewModel().getFaqItems()
        assertEquals(expected.map { it.itemType }, items.map { it.itemType })
        assertEquals(expected.filter { it.itemType == 1 }.map { it.getTip().getTitle() },
            items.filter { it.itemType == 1 }.map { it.getTip().getTitle() })
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.fl_ad).visibility)
        // A lambda, so every check looks up the holder at position 0 again after the row rebinds.
        val card = { list.findViewHolderForAdapterPosition(0)!!.itemView }
        fun check(height: Int, label: String) {
            assertEquals(height, card().findViewById<ViewGroup>(R.id.ll_content).layoutParams.height)
            assertEquals(label, card().findViewById<TextView>(R.id.tv_telescoping).text.toString())
        }
        assertEquals(items[0].getTip().getTitle(), card().findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(items[0].getTip().getContent(), card().findViewById<TextView>(R.id.tv_content).text.toString())
        check(DensityUtil.dpToPx(100), "展开")
        card().findViewById<View>(R.id.ll_telescoping).performClick()
        // Advances 1000 ms of looper time so the posted expand work ends before layoutParams are
        // read.
        TestSupport.advance(1000)
        check(ViewGroup.LayoutParams.WRAP_CONTENT, "收起")
        card().findViewById<View>(R.id.ll_telescoping).performClick()
        TestSupport.advance(1000)
        check(DensityUtil.dpToPx(100), "展开")
    }
}
