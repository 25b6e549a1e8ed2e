package unnamed

import com.chad.library.adapter.base.entity.MultiItemEntity

/** One health tip; it starts collapsed. */
class HeathTip(private val title: String, private val content: String) {
    private var collapsed = true

    fun getTitle() = title
    fun getContent() = content
    fun isCollapsed() = collapsed
    fun setCollapsed(collapsed: Boolean) {
        this.collapsed = collapsed
    }
}

/** A row of the tips list: 1 a tip, 0 an ad slot (no tip). */
class HeathTipsEntity(override val itemType: Int, private val tip: HeathTip? = null) : MultiItemEntity {
    fun getTip(): HeathTip = tip!!
}
