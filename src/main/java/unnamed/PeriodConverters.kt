package unnamed

import androidx.room.TypeConverter
import java.util.Date

/** Stores FlowLevel by ordinal, like DysmenorrheaConverter. */
object FlowConverter {
    @TypeConverter
    fun flowToInt(flow: FlowLevel) = flow.ordinal

    @TypeConverter
    fun intToFlow(value: Int) = FlowLevel.values()[value]
}

/** Stores a Date as its epoch millis. */
object DateConverter {
    @TypeConverter
    fun dateToLong(date: Date) = date.time

    @TypeConverter
    fun longToDate(value: Long) = Date(value)
}
