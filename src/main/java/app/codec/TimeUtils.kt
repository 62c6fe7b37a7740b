/*
 * Time helpers that count days and weeks on UTC+8 boundaries by shifting epoch milliseconds eight
 * hours before dividing. The current time comes from getServerTimeMillis, built on elapsedRealtime
 * and sessionOffsetMs. isTimeValid and syncNetTime both treat a zero elapsedOffsetState as not yet
 * synchronized.
 */
package app.codec

import android.app.AlarmManager
import android.os.SystemClock
import api.CodeVerifier
import com.pelsalio.chuanqirensheng.AppResources
import com.pelsalio.chuanqirensheng.application.GameApp
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * 时间辅助
 */
object TimeUtils {

    /** 两个时间点相隔的周数 */
    fun weeksBetween(start: Long, end: Long): Int {
        // Integer division truncates toward zero, so values 13 days apart give 1; the result is
        // positive only when start is later than end.
        return ((start - end) / 1000 / 60 / 60 / 24 / 7).toInt()
    }

    /** 获取当前运行日 */
    fun getCurrentDayIndex(): Int {
        return toDayIndex(getServerTimeMillis()).toInt()
    }

    /** 自指定时间点起至今已逝去的日数 */
    fun daysSince(lastTimeMillis: Long): Int {
        if (!isTimeValid()) throw IllegalStateException("Net time is not valid")
        // Counts whole 24-hour periods plus one: a time 30 hours ago gives 30/24 = 1, then 2.
        return ((getServerTimeMillis() - lastTimeMillis) / AlarmManager.INTERVAL_DAY).toInt() + 1
    }

    /** 当前服务器时间 */
    @JvmStatic
    fun getServerTimeMillis(): Long {
        if ("hykbProductChina".contains("Lite")) {
            return System.currentTimeMillis()
        }
        // Built on elapsedRealtime, so changing the device clock does not move it; the wall-clock
        // branch runs only when the literal contains Lite.
        return SystemClock.elapsedRealtime() - GameApp.instance.sessionOffsetMs
    }

    /** 获取项目启动到现在经过的天数 */
    fun getDaysSinceLaunch(): Int {
        val currentMillis = getServerTimeMillis()

        // 设置基准时间东八区时间 2026-02-16 00:00:00
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"))
        calendar.set(Calendar.YEAR, 2026)
        calendar.set(Calendar.MONTH, 1) // 0表示1月, 1表示2月 ……
        calendar.set(Calendar.DAY_OF_MONTH, 16)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        val launchMillis = calendar.timeInMillis

        // 计算天数差（毫秒转天数）
        val diffMillis = currentMillis - launchMillis
        // Adding one makes the base day day 1. Division truncates toward zero, so 10 hours before
        // the base still gives 1, while 30 hours before gives 0.
        return (diffMillis / (1000 * 60 * 60 * 24)).toInt() + 1
    }

    /** 获取项目启动日期的毫秒时间戳（东八区 00:00:00） */
    fun getLaunchDateMillis(): Long {
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"))
        calendar.set(Calendar.YEAR, 2026)
        calendar.set(Calendar.MONTH, 1)
        calendar.set(Calendar.DAY_OF_MONTH, 16)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    /** 判断目标时间是否在当前时间之前/之后N小时内 */
    fun isWithinHours(
        targetTime: Long, currentTime: Long, hours: Int
    ): Boolean {
        val diff = targetTime - currentTime
        // Both bounds are strict: with hours 2, a target 1h59m away is inside and one exactly 2h
        // away is not.
        return diff < hours * 60 * 60 * 1000 && diff > -hours * 60 * 60 * 1000
    }

    /** 是否运行在白天 */
    fun isDaytime(timestamp: Long): Boolean {
        // 加上8小时，转为东八区时间
        val millisInDay = AlarmManager.INTERVAL_DAY
        val offset = 8 * 60 * 60 * 1000 // 加8小时
        val shiftedTime = timestamp + offset

        // 获取0-24小时的毫秒偏移
        val timeOfDay = shiftedTime % millisInDay

        // 8点之后算白天
        val eightHours = 8 * 60 * 60 * 1000

        // Any time strictly after 08:00 in UTC+8 counts as daytime, up to midnight; 08:00:00.000
        // itself does not.
        return timeOfDay > eightHours
    }

    /** 时间是否接近0点附近 */
    fun isNearMidnight(timestamp: Long): Boolean {
        val interval = 15 * 60 * 1000
        // True when 15 minutes earlier or later falls on another UTC+8 day; for example 23:50
        // gives true, because 00:05 belongs to the next day.
        return !isSameDay(timestamp, timestamp - interval) ||
                !isSameDay(timestamp, timestamp + interval)
    }

    /** 服务器时间是否正确 */
    @JvmStatic
    fun isTimeValid(): Boolean {
        if ("hykbProductChina".contains("Lite")) {
            return true
        }
        return GameApp.instance.elapsedOffsetState.longValue != 0L
    }

    /** 两个时间点是否为同一天 */
    @JvmStatic
    fun isSameDay(timestamp1: Long, timestamp2: Long): Boolean {
        val diff = timestamp1 - timestamp2
        // Times a full day or more apart cannot share a day, so only closer pairs compare day
        // indices.
        if (diff < AlarmManager.INTERVAL_DAY && diff > -AlarmManager.INTERVAL_DAY) {
            return toDayIndex(timestamp1) == toDayIndex(timestamp2)
        }
        return false
    }

    /** 两个时间点是否为同一周 */
    fun isSameWeek(timestamp1: Long, timestamp2: Long): Boolean {
        val diff = timestamp1 - timestamp2
        if (diff < AlarmManager.INTERVAL_DAY * 7 && diff > -AlarmManager.INTERVAL_DAY * 7) {
            return toWeekIndex(timestamp1) == toWeekIndex(timestamp2)
        }
        return false
    }

    /** 是否明天 */
    fun isNextDay(timestamp1: Long, timestamp2: Long): Boolean {
        val diff = timestamp2 - timestamp1
        // The second time must be later by under two days and on the next day index; for example
        // 23:00 then 01:00 (UTC+8) gives true.
        if (diff < AlarmManager.INTERVAL_DAY * 2 && diff > 0) {
            return toDayIndex(timestamp1) == toDayIndex(timestamp2) - 1
        }
        return false
    }

    /** 转换为日索引 */
    fun toDayIndex(timestamp: Long): Long {
        // Adding eight hours moves the day boundary to UTC+8 midnight, which is 16:00 UTC.
        return (timestamp + 8 * AlarmManager.INTERVAL_HOUR) / AlarmManager.INTERVAL_DAY
    }

    /** 转换为周索引 */
    fun toWeekIndex(timestamp: Long): Long {
        // Adding 3 puts week boundaries on day indices where index mod 7 is 4, which are Mondays,
        // so weeks run Monday to Sunday.
        return ((timestamp + 8 * AlarmManager.INTERVAL_HOUR) / AlarmManager.INTERVAL_DAY + 3) / 7
    }

    /** 获取时分秒，如00:03:00 */
    fun formatDuration(millis: Long): String {
        val totalSeconds = millis / 1000
        val hours = totalSeconds / 60 / 60
        val minutes = totalSeconds / 60 % 60
        val seconds = totalSeconds % 60
        return String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }

    /** 到当天0点的毫秒 */
    fun getMillisUntilMidnight(timestamp: Long): Long {
        // nowTimestamp holds the eight-hour shift; the result lies in (0, one day], so exactly at
        // midnight it returns a full day.
        val nowTimestamp = 8 * AlarmManager.INTERVAL_HOUR
        return AlarmManager.INTERVAL_DAY - (timestamp + nowTimestamp) % AlarmManager.INTERVAL_DAY
    }

    /** 时间格式化 */
    fun formatTime(
        timestamp: Long,
        pattern: String = "yyyy-MM-dd HH:mm:ss"
    ): String {
        return try {
            SimpleDateFormat(pattern).format(Date(timestamp))
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /** 按多种日期格式（东八区）解析为毫秒时间戳，失败返回0 */
    fun parseDateTime(value: String): Long {
        val trim = value.trim()
        if (trim.isEmpty()) return 0L
        // Patterns are tried in order and the first that parses wins; parse needs only a matching
        // prefix, and a failure falls through to the next pattern.
        val formats = listOf("yyyy/M/d H:mm", "yyyy/MM/dd H:mm", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm")
        for (fmt in formats) {
            try {
                val sdf = SimpleDateFormat(fmt, Locale.CHINA)
                sdf.timeZone = TimeZone.getTimeZone("Asia/Shanghai")
                return sdf.parse(trim)?.time ?: 0L
            } catch (e: Exception) {
            }
        }
        return 0L
    }

    /** 同步时间 */
    suspend fun syncNetTime() {
        if (GameApp.instance.elapsedOffsetState.longValue == 0L) {
            CodeVerifier.syncGameData()
        }
    }

    /** 获取剩余毫秒数 */
    fun getRemainingMillis(
        end: Long, start: Long, suffixDay: Int
    ): Long {
        val durationInMillis = suffixDay.toLong() * AlarmManager.INTERVAL_DAY
        // For example, start at day 0, suffixDay 3 and end at day 1 give two days; the result
        // turns negative once end is past the deadline.
        return start + durationInMillis - end
    }

    /** 获取剩余时间 */
    fun formatRemaining(millis: Long): String {
        val seconds = millis / 1000

        val days = seconds / 60 / 60 / 24
        // A day or more shows only whole days with the resource suffix, so 2.5 days shows 2;
        // anything less shows HH:mm:ss.
        if (days > 0) {
            return days.toString() + GameApp.instance.getWrapString(AppResources.string.time_left_day)
        } else {
            return formatDuration(millis)
        }
    }
}
