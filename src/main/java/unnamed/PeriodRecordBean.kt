package unnamed

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.joda.time.Days
import org.joda.time.LocalDate

/** One recorded period; an endTime of 0 means it has not been ended yet. */
@Entity(tableName = "period_record_table")
class PeriodRecordBean(
    @PrimaryKey(autoGenerate = true) var id: Int = 0,
    var startTime: Long = 0L,
    var endTime: Long = 0L,
    var expectedEndTime: Long = 0L
) : Parcelable {
    /** The month it started in, e.g. "2026年12月". */
    val title: String get() = SimpleDateFormat("yyyy年M月", Locale.CHINA).format(Date(startTime))

    /** Length of the period in days, both ends included; an open one counts to its expected end. */
    val startDays: Int
        get() = Days.daysBetween(LocalDate(startTime), LocalDate(if (endTime == 0L) expectedEndTime else endTime)).days + 1

    /** Days from its end to today, 0 while it has not ended. */
    val endDays: Int get() = if (endTime == 0L) 0 else Days.daysBetween(LocalDate(endTime), LocalDate()).days

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeLong(startTime)
        dest.writeLong(endTime)
        dest.writeLong(expectedEndTime)
    }

    companion object CREATOR : Parcelable.Creator<PeriodRecordBean> {
        override fun createFromParcel(source: Parcel) =
            PeriodRecordBean(source.readInt(), source.readLong(), source.readLong(), source.readLong())

        override fun newArray(size: Int) = arrayOfNulls<PeriodRecordBean>(size)
    }
}
