/*
 * Room entity for one row of period_detail_table, holding flow, pain level, mood index, weight,
 * temperature and creation date. flow, dysmenorrhea and createTimestamp are stored through their
 * converters. extra lives only in memory, and equals, hashCode and toString cover only the stored
 * columns.
 */
package unnamed

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import java.util.Date

/**
 * 描述　: 经期详情数据库
 */

@Entity(tableName = "period_detail_table")
class PeriodDetailBean(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Int = 0,

    //流量
    @ColumnInfo(name = "flow")
    @TypeConverters(FlowConverter::class)
    var flow: FlowLevel = FlowLevel.FLOW0,

    //痛经
    @ColumnInfo(name = "dysmenorrhea")
    @TypeConverters(DysmenorrheaConverter::class)
    var dysmenorrhea: DysmenorrheaLevel = DysmenorrheaLevel.DYSMENORRHEA0,

    //情绪心情索引
    @ColumnInfo(name = "mood_resource_index")
    var moodResourceIndex: Int = -1,

    //体重 沒有体重字段则是 0
    @ColumnInfo(name = "weight")
    var weight: Float = 0f,

    //体温 沒有体温字段则是 0
    @ColumnInfo(name = "temperature")
    var temperature: Float = 0f,

    //创建日期
    @ColumnInfo(name = "create_timestamp")
    @TypeConverters(DateConverter::class)
    val createTimestamp: Date

) {
    /**
     * Not a column, so Room neither saves nor loads it, and it is left out of equals and hashCode;
     * two beans that differ only in extra compare equal.
     */
    @Ignore
    var extra: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PeriodDetailBean) return false
        if (id != other.id) return false
        if (flow != other.flow) return false
        if (dysmenorrhea != other.dysmenorrhea) return false
        if (moodResourceIndex != other.moodResourceIndex) return false
        // Floats are compared with compareTo, not ==, so NaN equals NaN and 0f differs from -0f,
        // which matches the bit-based Float.hashCode used below.
        if (weight.compareTo(other.weight) != 0) return false
        if (temperature.compareTo(other.temperature) != 0) return false
        if (createTimestamp != other.createTimestamp) return false
        return true
    }

    /**
     * Combines the same seven fields that equals checks, each step multiplying by 31, so equal
     * beans always hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = result * 31 + flow.hashCode()
        result = result * 31 + dysmenorrhea.hashCode()
        result = result * 31 + moodResourceIndex.hashCode()
        result = result * 31 + weight.hashCode()
        result = result * 31 + temperature.hashCode()
        result = result * 31 + createTimestamp.hashCode()
        return result
    }

    /**
     * Prints every stored column but not extra.
     */
    override fun toString(): String {
        return "PeriodDetailBean(" +
                "id=" + id +
                ", flow=" + flow +
                ", dysmenorrhea=" + dysmenorrhea +
                ", moodResourceIndex=" + moodResourceIndex +
                ", weight=" + weight +
                ", temperature=" + temperature +
                ", createTimestamp=" + createTimestamp +
                ")"
    }

}
