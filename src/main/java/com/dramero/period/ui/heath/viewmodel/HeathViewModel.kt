/*
 * Reads the health tips from a bundled JSON array and turns them into list rows: each tip as type
 * 1, plus one ad row as type 0.
 */
package com.dramero.period.ui.heath.viewmodel

import com.cssq.base.base.BaseRepository
import com.cssq.base.base.BaseViewModel
import com.didichuxing.doraemonkit.util.Utils
import org.json.JSONArray
import unnamed.HeathTip
import unnamed.HeathTipsEntity

class HeathViewModel : BaseViewModel<BaseRepository>() {

    /** The tips of assets/heath_tips.json, with an ad slot after the first. */
    fun getFaqItems(): List<HeathTipsEntity> {
        val json = Utils.getApp().assets.open("heath_tips.json").bufferedReader().use { it.readText() }
        val array = JSONArray(json)
        val tips = (0 until array.length()).map {
            val tip = array.getJSONObject(it)
            // getString throws if an entry lacks title or content, which fails the whole list.
            HeathTipsEntity(1, HeathTip(tip.getString("title"), tip.getString("content")))
        }
        // Tips A, B and C become A, ad, B, C. An empty array gives only the ad row.
        return tips.take(1) + HeathTipsEntity(0) + tips.drop(1)
    }
}
