package unnamed

/** Menstrual flow of a day; FLOW0 means nothing recorded. */
enum class FlowLevel(val label: String) {
    FLOW0("无记录"), FLOW1("很少"), FLOW2("较少"), FLOW3("中等"), FLOW4("较多"), FLOW5("很多")
}

typealias Flow = FlowLevel
typealias FlowType = FlowLevel

/** Dysmenorrhea of a day; DYSMENORRHEA0 means nothing recorded. */
enum class DysmenorrheaLevel(val label: String) {
    DYSMENORRHEA0("无记录"), DYSMENORRHEA1("不痛"), DYSMENORRHEA2("轻微"), DYSMENORRHEA3("中等"), DYSMENORRHEA4("严重")
}

typealias Dysmenorrhea = DysmenorrheaLevel
typealias DysmenorrheaType = DysmenorrheaLevel

/** What the home screen's period button offers for the selected day. */
enum class PeriodStatus { Start, End, Disable, DisableStart, DisableEnd }

/** Keeps the latest period settings loaded. */
object PeriodStore {
    var current: PeriodBean? = null
        private set

    fun save(bean: PeriodBean) {
        current = bean
    }
}
