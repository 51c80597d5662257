/*
 * Tests CalendarUtil against both the system clock and fixed dates. The ago helper formats a
 * moment the given amount in the past, or in the future for a negative amount. This lets relative
 * labels be asserted without a fixed now. The tests cover yyyyMMdd ints, Dates, Calendars,
 * formatted strings, timestamps in seconds, how-long-ago labels and diary forms.
 */
package com.ixvovex.best

import com.ixvovex.best.util.CalendarUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class CalendarUtilTest {

    /**
     * Subtracts amount of field from now, so ago(Calendar.MINUTE, -5) gives five minutes ahead.
     */
    private fun ago(field: Int, amount: Int, pattern: String = "yyyy-MM-dd HH:mm:ss"): String {
        val calendar = Calendar.getInstance()
        calendar.add(field, -amount)
        return SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.time)
    }

    @Test
    fun datesConvertBetweenTheirForms() {
        val now = Calendar.getInstance()
        // month is compared with Calendar.MONTH + 1 because Calendar counts months from 0.
        assertEquals(listOf(now[Calendar.YEAR], now[Calendar.MONTH] + 1, now[Calendar.DAY_OF_MONTH]), listOf(CalendarUtil.year, CalendarUtil.month, CalendarUtil.day))
        assertEquals(SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date()).toInt(), CalendarUtil.nowDate)
        // 19 is the length of a yyyy-MM-dd HH:mm:ss string.
        assertEquals(19, CalendarUtil.nowDateTime.length)
        // Round trip: the int 20240305 to its date form and back must give the same int.
        assertEquals(20240305, CalendarUtil.getDate(CalendarUtil.getDate(20240305)))
        assertEquals(20240305, CalendarUtil.getDate(CalendarUtil.getCalendar(20240305).time))
        assertEquals("2024-03-05", CalendarUtil.getDate2(CalendarUtil.getDate(20240305)))
        assertEquals("2024年03月05日", CalendarUtil.getDate3(20240305))
        // 5 March 2024 was a Tuesday, and the next check expects 3 March, a Sunday, to be 星期日.
        assertEquals("星期二", CalendarUtil.getWeek(20240305))
        assertEquals("星期日", CalendarUtil.getWeek(20240303))
        // The round trip of getDate(-1) must equal nowDate, so -1 stands for today.
        assertEquals(CalendarUtil.nowDate, CalendarUtil.getDate(CalendarUtil.getDate(-1)))
    }

    @Test
    fun timeStampsBecomeDates() {
        val expected = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(1700000000000L))
        // The timestamp is in seconds, so 1700000000 matches Date(1700000000000L) in milliseconds.
        // A null pattern gives yyyy-MM-dd HH:mm:ss.
        assertEquals(expected, CalendarUtil.timeStamp2Date("1700000000", null))
        assertEquals(expected.substring(0, 10), CalendarUtil.timeStamp2Date("1700000000", "yyyy-MM-dd"))
        // null, empty and the text "null" each give an empty string.
        for (nothing in listOf(null, "", "null")) assertEquals("", CalendarUtil.timeStamp2Date(nothing, ""))
    }

    @Test
    fun spansNameHowLongAgo() {
        // Five minutes ahead still counts as 刚刚.
        assertEquals("刚刚", CalendarUtil.getTimeSpan(ago(Calendar.MINUTE, -5)))
        // 200 minutes is 3.33 hours, shown as 3小时前, so hours are rounded down.
        assertEquals("3小时前", CalendarUtil.getTimeSpan(ago(Calendar.MINUTE, 200)))
        assertEquals("5分钟前", CalendarUtil.getTimeSpan(ago(Calendar.MINUTE, 5)))
        // Three days back, the label is the date itself in yyyy年MM月dd日 form.
        assertEquals(ago(Calendar.DAY_OF_MONTH, 3, "yyyy年MM月dd日"), CalendarUtil.getTimeSpan(ago(Calendar.DAY_OF_MONTH, 3)))
        // Text that is not a date is handed back unchanged.
        assertEquals("没有时间", CalendarUtil.getTimeSpan("没有时间"))

        assertEquals(ago(Calendar.MINUTE, 1, "HH:mm"), CalendarUtil.getTimeSpan2(ago(Calendar.MINUTE, 1, "yyyy-MM-dd HH:mm")))
        // 30 hours back is expected to read 昨天.
        assertEquals("昨天", CalendarUtil.getTimeSpan2(ago(Calendar.HOUR, 30, "yyyy-MM-dd HH:mm")))
        // The expected weekday comes from the yyyyMMdd int of five days back, passed through
        // getDate twice.
        val fiveDays = CalendarUtil.getDate(CalendarUtil.getDate(ago(Calendar.DAY_OF_MONTH, 5, "yyyyMMdd").toInt()))
        assertEquals(CalendarUtil.getWeek(fiveDays), CalendarUtil.getTimeSpan2(ago(Calendar.DAY_OF_MONTH, 5, "yyyy-MM-dd HH:mm")))
        // Twenty days back shows only MM-dd.
        assertEquals(ago(Calendar.DAY_OF_MONTH, 20, "MM-dd"), CalendarUtil.getTimeSpan2(ago(Calendar.DAY_OF_MONTH, 20, "yyyy-MM-dd HH:mm")))

        assertEquals(ago(Calendar.MINUTE, 1, "HH:mm"), CalendarUtil.getGiftReceiverTime(ago(Calendar.MINUTE, 1)))
        // Two years back shows the full yyyy-MM-dd HH:mm.
        assertEquals(ago(Calendar.YEAR, 2, "yyyy-MM-dd HH:mm"), CalendarUtil.getGiftReceiverTime(ago(Calendar.YEAR, 2)))
        val thisYear = Calendar.getInstance()
        thisYear.set(Calendar.DAY_OF_YEAR, 1)
        // Checked only when 1 January is more than two days (2 × 86400000 ms) ago. This keeps the
        // date outside the recent ranges.
        if (thisYear.time.before(Date(System.currentTimeMillis() - 2 * 86400000L))) {
            val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(thisYear.time)
            // An earlier day of the current year shows MM-dd HH:mm.
            assertEquals(SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(thisYear.time), CalendarUtil.getGiftReceiverTime(time))
        }
    }

    @Test
    fun getTimeRoundsToHoursWithinADay() {
        // Thirty minutes ahead gives 刚刚.
        assertEquals("刚刚", CalendarUtil.getTime(ago(Calendar.MINUTE, -30, "yyyy-MM-dd HH:mm")))
        assertEquals("1小时前", CalendarUtil.getTime(ago(Calendar.MINUTE, 60, "yyyy-MM-dd HH:mm")))
        // 150 minutes is 2.5 hours, shown as 2小时前, rounding down.
        assertEquals("2小时前", CalendarUtil.getTime(ago(Calendar.MINUTE, 150, "yyyy-MM-dd HH:mm")))
        val twoDays = ago(Calendar.DAY_OF_MONTH, 2, "yyyy-MM-dd HH:mm")
        // From two days back the input string comes back as it is.
        assertEquals(twoDays, CalendarUtil.getTime(twoDays))
    }

    @Test
    fun diaryFormsAndDayIntervals() {
        // 2024-03-05 08:30:00 gives year and month with 08:30, then 05 as the day and 星期二 as the
        // weekday.
        assertEquals("2024年03月 08:30", CalendarUtil.getDiaryTime("2024-03-05 08:30:00"))
        assertEquals("05", CalendarUtil.getDiaryDay("2024-03-05 08:30:00"))
        assertEquals("星期二", CalendarUtil.getDiaryWeek("2024-03-05 08:30:00"))
        // null gives empty strings for all three forms, while unparseable text comes back
        // unchanged from getDiaryTime.
        assertEquals(listOf("", "", ""), listOf(CalendarUtil.getDiaryTime(null), CalendarUtil.getDiaryDay(null), CalendarUtil.getDiaryWeek(null)))
        assertEquals("坏", CalendarUtil.getDiaryTime("坏"))
        // True for a date a day back; false for today and for text that cannot be parsed.
        assertTrue(CalendarUtil.getIntervalTime(ago(Calendar.DAY_OF_MONTH, 1, "yyyy-MM-dd")))
        assertFalse(CalendarUtil.getIntervalTime(ago(Calendar.HOUR, 0, "yyyy-MM-dd")))
        assertFalse(CalendarUtil.getIntervalTime("坏"))
    }
}
