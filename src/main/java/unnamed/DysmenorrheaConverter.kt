/*
 * Room converters that store a DysmenorrheaLevel as its enum ordinal and read it back by index, so
 * reordering the enum changes what stored rows mean.
 */
package unnamed

import androidx.room.TypeConverter

object DysmenorrheaConverter {

    /**
     * 痛经自定义object类型的数据转换成INTEGER
     */
    @TypeConverter
    fun dysmenorrheaToInt(dysmenorrhea: DysmenorrheaLevel) = dysmenorrhea.ordinal

    /**
     * 将Integer转成痛经
     */
    @TypeConverter
    fun intToDysmenorrhea(value: Int) = DysmenorrheaLevel.values()[value]

}
