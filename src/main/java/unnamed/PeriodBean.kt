/*
 * Holds the period settings as both a Room row and a Parcelable. Only the four constructor fields
 * are stored or parcelled, so a bean read back from either has the @Ignore lists empty and the
 * counters at zero.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

typealias PeriodInfo = PeriodBean

/**
 * The period settings: one row (id 1), so saving again replaces it. The ignored fields are filled
 * by PeriodCalculator.fillPeriods (predictions) and HomeViewModel (recorded days in dates).
 */
@Entity(tableName = "period_table")
class PeriodBean(
    @PrimaryKey var id: Int = 1,
    var periodLength: Int = 0,
    var cycleLength: Int = 0,
    var lastPeriodTime: Long = 0L
) : Parcelable {
    @Ignore var periodDays: MutableList<String> = arrayListOf()
    /**
     * CalendarAdapter matches this list and allDays, easyPregnancyDays and dates against
     * LocalDate.toString(), so entries must be in its yyyy-MM-dd form.
     */
    @Ignore var ovulationDays: MutableList<String> = arrayListOf()
    @Ignore var easyPregnancyDays: MutableList<String> = arrayListOf()
    @Ignore var moodDays: MutableList<String> = arrayListOf()
    @Ignore var allDays: MutableList<String> = arrayListOf()
    @Ignore var dates: MutableList<String> = arrayListOf()
    @Ignore var currentIndex: Int = 0
    @Ignore var remainingDays: Int = 0

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order must match the read order in createFromParcel: id, periodLength,
        // cycleLength, lastPeriodTime.
        dest.writeInt(id)
        dest.writeInt(periodLength)
        dest.writeInt(cycleLength)
        dest.writeLong(lastPeriodTime)
    }

    companion object CREATOR : Parcelable.Creator<PeriodBean> {
        override fun createFromParcel(source: Parcel) =
            PeriodBean(source.readInt(), source.readInt(), source.readInt(), source.readLong())

        override fun newArray(size: Int) = arrayOfNulls<PeriodBean>(size)
    }
}
