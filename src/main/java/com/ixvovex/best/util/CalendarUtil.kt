/*
 * Converts between the current clock, yyyyMMdd integers, formatted date strings and Unix seconds,
 * and turns timestamp strings into short Chinese labels such as "just now", "N hours ago",
 * "yesterday" or a weekday name. Each call builds a fresh SimpleDateFormat, and all but
 * timeStamp2Date pass the default locale, so no formatter state is shared between calls. The
 * relative-label methods parse the current time through the same pattern as the input, so both
 * sides have equal precision, then sort the millisecond difference into buckets. If parsing fails,
 * the stack trace is printed and the raw input is returned.
 */
package com.ixvovex.best.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object CalendarUtil {

    val year: Int
        get() = Calendar.getInstance()[Calendar.YEAR]

    /**
     * Calendar.MONTH is zero-based, so one is added: March is 2 internally and returns 3.
     */
    val month: Int
        get() = Calendar.getInstance()[Calendar.MONTH] + 1


    val day: Int
        get() = Calendar.getInstance()[Calendar.DAY_OF_MONTH]


    /**
     * Today as an eight-digit yyyyMMdd integer, so dates compare in calendar order as plain
     * numbers.
     */
    val nowDate: Int
        get() {
            val sdf = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
            return Integer.parseInt(sdf.format(Date()))
        }

    val nowDateTime: String
        get() {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            return sdf.format(Date())
        }


    /**
     * Goes through getDate, so an unparseable integer yields a calendar set to the current moment.
     */
    fun getCalendar(date: Int): Calendar {
        val date = getDate(date)
        val calendar = Calendar.getInstance()
        calendar.time = date
        return calendar
    }

    /**
     * Appending three zeros turns seconds into milliseconds as text. Null, empty or the literal
     * "null" give an empty string, and a missing format falls back to yyyy-MM-dd HH:mm:ss.
     * Non-numeric text makes Long.valueOf throw NumberFormatException.
     */
    fun timeStamp2Date(seconds: String?, format: String?): String {
        var format = format
        if (seconds == null || seconds.isEmpty() || seconds == "null") {
            return ""
        }
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss"
        }
        val sdf = SimpleDateFormat(format)
        return sdf.format(Date(java.lang.Long.valueOf(seconds + "000")))
    }

    /**
     * Concatenating with an empty string turns the integer into its decimal digits before parsing.
     * On ParseException the current moment is returned instead of an error.
     */
    fun getDate(date: Int): Date {
        val sdf = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        try {
            return sdf.parse("" + date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return Date()
    }

    /**
     * Formats as yyyyMMdd and parses those digits back, giving the same integer form that
     * getDate(Int) accepts.
     */
    fun getDate(date: Date): Int {
        val sdf = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        return Integer.parseInt(sdf.format(date))
    }


    fun getDate2(date: Date): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return sdf.format(date)
    }


    fun getDate3(date: Int): String {
        val d = getDate(date)
        val sdf = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())
        return sdf.format(d)
    }

    /**
     * DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and the array starts with Sunday.
     * Subtracting one gives the index directly: Wednesday is 4 and maps to index 3.
     */
    fun getWeek(date: Int): String {
        val c = getCalendar(date)
        var week = c[Calendar.DAY_OF_WEEK] - 1
        if (week < 0) {
            week = 0
        }
        val weekdays = arrayOf("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")
        return weekdays[week]
    }


    /**
     * Splits the elapsed milliseconds into whole days, remaining hours and remaining minutes. A
     * day or more prints the date with year, month and day characters, and otherwise it prints
     * hours ago, minutes ago or "just now". A time in the future makes every part zero or
     * negative, so it falls through to "just now".
     */
    fun getTimeSpan(time: String): String {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        try {
            // Round-tripping now through the pattern drops the milliseconds, so an input equal to
            // the current second gives a difference of exactly zero.
            val date = format.parse(format.format(Date()))
            val actTime = format.parse(time)

            val diff = date.time - actTime.time
            val days = diff / (1000 * 60 * 60 * 24)
            // Each unit subtracts the larger ones, so it holds only its remainder. For example, 90
            // minutes gives hours 1 and minutes 30, which prints "1小时前".
            val hours = diff / (1000 * 60 * 60) - days * 24
            val minutes = diff / (1000 * 60) - days * 24 * 60 - 60 * hours
            val buffer = StringBuffer()
            if (days > 0) {
                buffer.append(SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(actTime))
            } else if (hours > 0) {
                buffer.append(hours)
                buffer.append("小时前")
            } else if (minutes > 0) {
                buffer.append(minutes)
                buffer.append("分钟前")
            } else {
                buffer.append("刚刚")
            }

            return buffer.toString()

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return time
    }


    /**
     * The day count comes from elapsed milliseconds rather than calendar boundaries. Day 0 shows
     * HH:mm, day 1 shows "yesterday", 2 to 7 show the weekday name, and anything larger shows
     * MM-dd. A time more than a day in the future gives a negative count and lands in the weekday
     * branch.
     */
    fun getTimeSpan2(time: String): String {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        try {
            val date = format.parse(format.format(Date()))
            val actTime = format.parse(time)

            val diff = date.time - actTime.time
            val days = diff / (1000 * 60 * 60 * 24)
            val hours = diff / (1000 * 60 * 60)
            val minutes = diff / (1000 * 60)
            val buffer = StringBuffer()
            if (days == 0L) {
                buffer.append(SimpleDateFormat("HH:mm", Locale.getDefault()).format(actTime))
            } else if (days == 1L) {
                buffer.append("昨天")
            } else if (days <= 7) {
                // actTime is turned into a yyyyMMdd integer because that is the form getWeek
                // takes.
                buffer.append(getWeek(getDate(actTime)))
            } else {
                buffer.append(SimpleDateFormat("MM-dd", Locale.getDefault()).format(actTime))
            }

            return buffer.toString()

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return time
    }


    /**
     * Under 24 elapsed hours shows only HH:mm. Otherwise it shows MM-dd HH:mm when Date.year,
     * which counts years since 1900, matches the current year, and adds the year when it does not.
     */
    fun getGiftReceiverTime(time: String): String {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        try {
            val date = format.parse(format.format(Date()))
            val actTime = format.parse(time)

            val diff = date.time - actTime.time
            val days = diff / (1000 * 60 * 60 * 24)
            val hours = diff / (1000 * 60 * 60)
            val minutes = diff / (1000 * 60)
            val buffer = StringBuffer()
            if (days == 0L) {
                buffer.append(SimpleDateFormat("HH:mm", Locale.getDefault()).format(actTime))
            } else if (actTime.year == date.year) {
                buffer.append(SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(actTime))
            } else {
                buffer.append(
                    SimpleDateFormat(
                        "yyyy-MM-dd HH:mm",
                        Locale.getDefault()
                    ).format(actTime)
                )
            }

            return buffer.toString()

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return time
    }


    /**
     * Works at minute precision. Under 30 minutes, or any future time, gives "just now". From 30
     * to 60 minutes gives "1小时前", and up to one day gives the floored hour count. A day or more
     * returns the input unchanged.
     */
    fun getTime(time: String): String {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        try {
            val date = format.parse(format.format(Date()))
            val actTime = format.parse(time)

            val diff = date.time - actTime.time
            if (diff < 1000 * 60 * 30) {
                return "刚刚"
            } else if (1000 * 60 * 30 <= diff && 1000 * 60 * 60 >= diff) {
                return "1小时前"
            } else if (1000 * 60 * 60 + 1 <= diff && 1000 * 60 * 60 * 24 > diff) {
                // Dividing by a Double keeps the fraction so that Math.floor decides the rounding.
                // For example, 150 minutes is 2.5 hours and prints "2小时前".
                val m = diff / (1000 * 60 * 60.toDouble())
                val j = Math.floor(m)
                return j.toInt().toString() + "小时前"
            }
            // A day or more ago: the input is returned unchanged
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return time
    }


    /**
     * Reformats a full timestamp as year, month and time of day, leaving out the day. Null gives
     * an empty string, and unparseable text is returned as is.
     */
    fun getDiaryTime(time: String?): String {
        if (time == null) {
            return ""
        }
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        try {
            val actTime = format.parse(time)
            return StringBuffer()
                .append(SimpleDateFormat("yyyy年MM月 HH:mm", Locale.getDefault()).format(actTime))
                .toString()

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return time
    }


    fun getDiaryDay(time: String?): String {
        if (time == null) {
            return ""
        }
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        try {
            // Produces the day of the month as two digits with a leading zero, for example 05.
            val actTime = format.parse(time)
            return StringBuffer().append(SimpleDateFormat("dd", Locale.getDefault()).format(actTime))
                .toString()

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return time
    }

    fun getDiaryWeek(time: String?): String {
        if (time == null) {
            return ""
        }
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        try {
            val actTime = format.parse(time)
            // The timestamp is reduced to a yyyyMMdd integer so that getWeek can look up the
            // weekday name.
            return getWeek(
                Integer.parseInt(SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(actTime))
            )

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return time
    }

    /**
     * The day-only pattern truncates both the input and today to midnight, so the result is true
     * when the date is at least 24 hours of midnights before today. Today and future dates give
     * false, and so does unparseable input.
     */
    fun getIntervalTime(time: String): Boolean {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        try {
            val date = format.parse(format.format(Date()))
            val actTime = format.parse(time)
            return date.time - actTime.time >= 1000 * 60 * 60 * 24
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }
}
