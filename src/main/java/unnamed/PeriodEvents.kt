package unnamed

/** A period record or the settings changed; the records list reloads. */
class PeriodChangedEvent
typealias RefreshRecordEvent = PeriodChangedEvent

/** The home screen loaded the settings (with PeriodCalculator's fields filled). */
class PeriodLoadedEvent(val info: PeriodBean)
typealias PeriodRefreshEvent = PeriodLoadedEvent

/** Asks the main screen to select the tab at index. */
class RecordActionEvent(val index: Int)

/** Asks the home screen to open the period settings. */
class SettingPeriodEvent(val isEdit: Boolean)

/** Asks the home screen to reload its data. */
class SyncEvent
