/*
 * Converts timestamp strings of the form "yyyy-MM-dd HH:mm:ss" (many methods also accept a "T"
 * between date and time) into display strings, relative labels, comparisons, epoch milliseconds
 * and Calendar values. Most methods follow one path: replace "T" with a space, parse with a
 * SimpleDateFormat, then format with a second pattern. toMillis is the shared parse step for the
 * comparison and relative-time methods, and formatDateAsInt extracts single numeric fields. Every
 * SimpleDateFormat is created inside the call, so no formatter is shared; all work uses the
 * default time zone. Failures are printed or swallowed and come back as "", 0 or the current time
 * rather than as exceptions.
 */
package com.evlatra.qiyunlogistics.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one: Sunday is 1 in Calendar and maps to index 0,
     * Saturday is 7 and maps to index 6.
     */
    static String[] WEEK_NAMES = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * 获取时分秒。例如：18:33:26
     */
    public static String toTimeOfDayWithSeconds(String string) {
        // There is no "T" replacement here, so input must already use a space separator; a "T"
        // makes the parse fail and the empty string is returned.
        String format = "";
        if (string != null && !string.equals("")) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
            try {
                return dateFormat.format(sdf.parse(string));
            } catch (Exception e) {
                e.printStackTrace();
                return format;
            }
        }
        return format;
    }

    public static String getSmartDate(String dateTime) {
        // isSameDay is tested before isYesterday, so today's timestamps show only HH:mm,
        // yesterday's show "昨天", and anything else shows yyyy-MM-dd.
        if (isSameDay(dateTime)) {
            return formatWithPattern(dateTime, "HH:mm");
        } else if (isYesterday(dateTime)) {
            return "昨天";
        } else {
            return formatWithPattern(dateTime, "yyyy-MM-dd");
        }
    }

    public static String toYearMonth(String dateStr) {
        // Replacing "T" lets ISO-style timestamps match the space-separated parse pattern; a parse
        // failure returns "" instead of throwing.
        dateStr = dateStr.replace("T", " ");
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM");
        Date date = null;
        try {
            date = sdf1.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }

        return sdf2.format(date);
    }

    /**
     * 获取月日。例：07-12
     */
    public static String toMonthDay(String string) {
        String format = "";
        if (string != null && !string.equals("")) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd");
            try {
                return dateFormat.format(sdf.parse(string));
            } catch (Exception e) {
                e.printStackTrace();
                return format;
            }
        }
        return format;
    }

    /**
     * Builds a label relative to now: today gives "HH:mm", yesterday "昨天 HH:mm", two to six days
     * back in the same week of the month a weekday name plus time, other dates this year month and
     * day with a period-of-day word, and other years the full year form.
     */
    public static String formatRelativeTime(String str) {
        String periodOfDay = "";
        String sameYearPattern = "";
        str = str.replace("T", " ");
        // toMillis returns 0 on failure, so an unparseable string is rendered as the epoch instant
        // in the default time zone.
        long modifyInt = toMillis(str);
        Calendar modifyc = Calendar.getInstance();
        modifyc.setTimeInMillis(modifyInt);
        int modifyCuHour = modifyc.get(Calendar.HOUR_OF_DAY);

        // Hour buckets: 0–5 凌晨, 6–11 早上, exactly 12 中午, 13–17 下午, 18–23 晚上; e.g. hour 13 gives the
        // pattern "M月d日 下午HH:mm", and HH still prints 13 because it is the 24-hour field.
        if ((modifyCuHour >= 0) && (modifyCuHour < 6)) {
            periodOfDay = "凌晨";
        } else if ((modifyCuHour >= 6) && (modifyCuHour < 12)) {
            periodOfDay = "早上";
        } else if ((modifyCuHour == 12)) {
            periodOfDay = "中午";
        } else if ((modifyCuHour > 12) && (modifyCuHour < 18)) {
            periodOfDay = "下午";
        } else if ((modifyCuHour >= 18)) {
            periodOfDay = "晚上";
        }
        // The Chinese characters are not ASCII letters, so SimpleDateFormat copies them literally
        // and only M, d, HH and mm are replaced.
        sameYearPattern = "M月d日 " + periodOfDay + "HH:mm";
        String otherYearPattern = "yyyy年M月d日 " + periodOfDay + "HH:mm";

        Calendar cuc = Calendar.getInstance();
        boolean sameYear = cuc.get(Calendar.YEAR) == modifyc.get(Calendar.YEAR);
        if (sameYear) {
            boolean cuSameMonth = cuc.get(Calendar.MONTH) == modifyc.get(Calendar.MONTH);
            if (cuSameMonth) {
                int cuDayOfMonth = cuc.get(Calendar.DAY_OF_MONTH);
                int modifyDayOfMonth = modifyc.get(Calendar.DAY_OF_MONTH);
                // Only reached for the same year and month, so the switch sees a plain day count;
                // a later day this month gives a negative difference and takes the default branch.
                switch (cuDayOfMonth - modifyDayOfMonth) {
                    case 0:
                        return formatTimeOfDayMillis(modifyInt);
                    case 1:
                        return "昨天 " + formatTimeOfDayMillis(modifyInt);
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        // When the week numbers differ there is no return in this case, so control
                        // falls through into default and uses the month-day form.
                        int modifyWeekOfMonth = modifyc.get(Calendar.WEEK_OF_MONTH);
                        int cuWeekOfMonth = cuc.get(Calendar.WEEK_OF_MONTH);
                        boolean sameWeek = modifyWeekOfMonth == cuWeekOfMonth;
                        if (sameWeek) {
                            int modifyDayOfWeek = modifyc.get(Calendar.DAY_OF_WEEK);
                            // A Sunday (DAY_OF_WEEK 1) is shown with the month-day form instead of
                            // "周日".
                            if (modifyDayOfWeek == 1) {
                                return formatEpochMillis(modifyInt, sameYearPattern);
                            }
                            return WEEK_NAMES[modifyDayOfWeek - 1] + formatTimeOfDayMillis(modifyInt);
                        }
                    default:
                        return formatEpochMillis(modifyInt, sameYearPattern);
                }
            } else {
                return formatEpochMillis(modifyInt, sameYearPattern);
            }
        }

        // Reached whenever the year differs, whether the timestamp is earlier or later than now.
        return formatEpochMillisPattern(modifyInt, otherYearPattern);
    }

    public static String getToday() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        return sdf.format(date);
    }

    /**
     * 获取 /  格式输出的完整时间字符。例：2018/07/12 06:55
     */
    public static String toSlashDateTime(String string) {
        // Seconds are dropped by the yyyy/MM/dd HH:mm output pattern; a parse failure returns "".
        string = string.replace("T", " ");
        String format;
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        Date date = null;
        try {
            date = sdf1.parse(string);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        format = sdf2.format(date);
        return format;
    }

    /**
     * 获取分钟。例：2018-07-12 06:55
     */
    public static String toMinuteStringFromSeconds(String string) {
        // Seconds are truncated, not rounded, so 10:56:59 becomes 10:56; null or empty input
        // returns "" without parsing.
        String format = "";
        if (string != null && !string.equals("")) {
            string = string.replace("T", " ");
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                return dateFormat.format(sdf.parse(string));
            } catch (Exception e) {
                e.printStackTrace();
                return format;
            }
        }
        return format;
    }

    /**
     * 获取分钟  格式:2018-09-09 10:56   参数可以是秒输出
     */
    public static String toMinuteStringChecked(String string) {
        // Gives the same result as toMinuteStringFromSeconds; the contains check only skips the
        // replace call when no "T" is present.
        String format = "";
        if (string != null && !string.equals("")) {
            if (string.contains("T")) {
                string = string.replace("T", " ");
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            try {
                return dateFormat.format(sdf.parse(string));
            } catch (Exception e) {
                e.printStackTrace();
                return format;
            }
        }
        return format;
    }

    /**
     * 获取 /  格式输出的日期。例：2018/07/12
     */
    public static String toSlashDate(String string) {
        // Same parse path as toSlashDateTime but the time of day is dropped from the output.
        string = string.replace("T", " ");
        String format;
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy/MM/dd");
        Date date = null;
        try {
            date = sdf1.parse(string);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        format = sdf2.format(date);
        return format;
    }

    /**
     * 获取中文输出的起始日期。例：自2018年7月12日起
     */
    public static String getStartDateText(String string) {
        //2037-05-01 10:51:12
        if (StringUtils.isEmpty(string)) {
            return "";
        }
        String format = "";
        if (string.contains("T")) {
            string = string.replace("T", " ");
        }
        int yearValue;
        int monthValue;
        int dayValue;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date parse = sdf.parse(string);
            // Each field is formatted then parsed to int, so a zero-padded month "07" becomes 7
            // and the text reads 自yyyy年M月d日起 without padding; a ParseException leaves format as
            // "".
            yearValue = formatDateAsInt("yyyy", parse);
            monthValue = formatDateAsInt("MM", parse);
            dayValue = formatDateAsInt("dd", parse);
            format = "自" + yearValue + "年" + monthValue + "月" + dayValue + "日起";
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return format;
    }

    /**
     * The argument is read as epoch milliseconds and formatted in the default time zone;
     * formatEpochMillisPattern does the same thing.
     */
    public static String formatEpochMillis(long epochMillis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(epochMillis));
    }

    /**
     * 获取点型日期和时间
     * ‘.’ 类型。例：2018.06.07 17:23:02
     */
    public static String toDotDateTime(String string) {
        // Only null is rejected up front; an empty string reaches the parser, fails, and the catch
        // returns "".
        String format = "";
        if (string != null) {
            if (string.contains("T")) {
                string = string.replace("T", " ");
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
            try {
                return dateFormat.format(sdf.parse(string));
            } catch (Exception e) {
                e.printStackTrace();
                return format;
            }
        } else {
            return format;
        }

    }

    public static String formatDaysLater(int day) {
        Date now = new Date();
        // The current time is shifted by day * 24 hours, so a negative day moves backward; only
        // month and day are printed, so the year never appears.
        long nowInt = System.currentTimeMillis();
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        // These two log calls only record the hour before and after the shift and do not change
        // the result.
        LogUtils.error("lyt1", "getHalfDayLater: before" + c.getTime().getHours());
        c.add(Calendar.HOUR, day * 24);
        LogUtils.error("lyt1", "getHalfDayLater: after" + c.getTime().getHours());
        Date date = c.getTime();
        String format = new SimpleDateFormat("MM月dd日").format(date);
        return format;
    }

    /**
     * 获取n天之后的时间
     */
    public static String addDaysToDateTime(String time, int day) {
        String format = "";
        if (time != null && !time.equals("")) {
            // The shifted time is written back with the space-separated pattern, so input
            // containing "T" comes out with a space instead.
            time = time.replace("T", " ");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date date = sdf.parse(time);
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                // The shift is day * 24 hours; e.g. day 2 adds 48 hours to the parsed time.
                c.add(Calendar.HOUR, day * 24);
                String format1 = sdf.format(c.getTime());
                return format1;
            } catch (Exception e) {
                e.printStackTrace();
                return format;
            }
        } else {
            return format;
        }
    }

    public static String getMonthsAgoDate(int month) {
        Date now = new Date();
        long nowInt = System.currentTimeMillis();
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        // Calendar.add clamps the day of month, so day 31 moved into a 30-day month lands on the
        // 30th.
        c.add(Calendar.MONTH, -month);
        Date date = c.getTime();
        String format = new SimpleDateFormat("yyyy-MM-dd").format(date);
        return format;
    }

    public static String formatEpochMillisPattern(long epochMillis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(epochMillis));
    }

    /**
     * The argument is handed on as epoch milliseconds and printed as 24-hour HH:mm.
     */
    public static String formatTimeOfDayMillis(long epochSeconds) {
        return formatEpochMillis(epochSeconds, "HH:mm");
    }

    public static Boolean isDateAfter(String date1, String date2) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The literal "now" stands for the current time, formatted into the same pattern so both
        // sides take the same normalize-and-parse path.
        date2 = date2.equals("now") ? sdf.format(new Date()) : date2;
        long time1 = toMillis(normalizeDateTime(date1));
        long time2 = toMillis(normalizeDateTime(date2));

        // Strictly greater: equal instants return false, and an unparseable side counts as epoch 0
        // via toMillis.
        if (time1 > time2) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isSameDay(String str) {
        // 对指定时间进行处理
        str = str.replace("T", " ");
        // Only year and day of year are compared against now, so the time of day plays no part.
        long time = toMillis(str);
        Calendar cuc = Calendar.getInstance();
        Calendar modifyc = Calendar.getInstance();
        modifyc.setTimeInMillis(time);

        int cuYear = cuc.get(Calendar.YEAR);
        int modifyYear = modifyc.get(Calendar.YEAR);
        int cuDayOfYear = cuc.get(Calendar.DAY_OF_YEAR);
        int modifyDayOfYear = modifyc.get(Calendar.DAY_OF_YEAR);
        if (cuYear == modifyYear && cuDayOfYear == modifyDayOfYear) {
            return true;
        }

        return false;
    }

    public static boolean isYesterday(String str) {
        // 对指定时间进行处理
        str = str.replace("T", " ");
        long time = toMillis(str);
        Calendar cuc = Calendar.getInstance();
        Calendar modifyc = Calendar.getInstance();
        modifyc.setTimeInMillis(time);

        int cuYear = cuc.get(Calendar.YEAR);
        int modifyYear = modifyc.get(Calendar.YEAR);
        int cuDayOfYear = cuc.get(Calendar.DAY_OF_YEAR);
        int modifyDayOfYear = modifyc.get(Calendar.DAY_OF_YEAR);
        // Within one year, yesterday is a day-of-year difference of one; across a year boundary,
        // today must be day 1 and the given date the last day of the previous year, found with
        // getActualMaximum so 365- and 366-day years both work.
        if (cuYear == modifyYear) {
            if (cuDayOfYear - modifyDayOfYear == 1) {
                return true;
            }
        } else {
            if ((cuYear - modifyYear == 1) && cuDayOfYear == 1) {
                if (modifyDayOfYear == modifyc.getActualMaximum(Calendar.DAY_OF_YEAR)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static Boolean isCurrentMonth(String date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月");
        Date strCurrentTime = new Date();
        String formatTime = simpleDateFormat.format(strCurrentTime);
        // Both sides are "yyyy年MM月" strings; an unparseable input gives "" from toChineseYearMonth
        // and therefore false.
        String modifyTime = toChineseYearMonth(date);
        if (formatTime.equals(modifyTime)) {
            return true;
        } else {
            return false;
        }
    }

    public static Boolean isSameMonth(String date1, String date2) {
        // A null or empty side returns false before any parsing.
        if (StringUtils.isEmpty(date1) || StringUtils.isEmpty(date2)) {
            return false;
        }
        if (date1.contains("T")) {
            date1 = date1.replace("T", " ");
        }
        if (date2.contains("T")) {
            date2 = date2.replace("T", " ");
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM");
        Date dd1 = null;
        Date dd2 = null;
        try {
            dd1 = sdf.parse(date1);
            dd2 = sdf.parse(date2);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Equal "yyyy-MM" strings mean the same month of the same year, whatever the days and
        // times.
        String format1 = dateFormat.format(dd1);
        String format2 = dateFormat.format(dd2);
        if (format1.equals(format2)) {
            return true;
        } else {
            return false;
        }
    }

    public static Calendar parseCalendarDate(String string) {
        // Starts from the current instant, so null, empty or unparseable input returns a Calendar
        // set to now.
        Calendar calendar = Calendar.getInstance();
        if (string == null || string.equals("")) return calendar;
        int yearValue;
        int monthValue;
        int dayValue;
        if (string.contains("T")) {
            string = string.replace("T", " ");
        }
        // The date-only pattern reads the leading "yyyy-MM-dd" and ignores the rest, since
        // DateFormat.parse(String) need not consume the whole text.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date parse = sdf.parse(string);
            yearValue = formatDateAsInt("yyyy", parse);
            monthValue = formatDateAsInt("MM", parse);
            dayValue = formatDateAsInt("dd", parse);
            // Calendar months are zero-based, hence monthValue - 1; set(year, month, day) leaves
            // hour, minute, second and millisecond as they were, so the result keeps the current
            // time of day.
            calendar.set(yearValue, monthValue - 1, dayValue);
            return calendar;
        } catch (Exception e) {
            e.printStackTrace();
            return calendar;
        }
    }


    public static Calendar parseCalendarDateTime(String string) {
        Calendar calendar = Calendar.getInstance();
        if (string == null || string.equals("")) return calendar;
        int yearValue;
        int monthValue;
        int dayValue;
        int hourValue;
        int minuteValue;
        int secondsValue;
        string = string.replace("T", " ");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date parse = sdf.parse(string);
            yearValue = formatDateAsInt("yyyy", parse);
            monthValue = formatDateAsInt("MM", parse);
            dayValue = formatDateAsInt("dd", parse);
            hourValue = formatDateAsInt("HH", parse);
            minuteValue = formatDateAsInt("mm", parse);
            secondsValue = formatDateAsInt("ss", parse);
            // This set call covers six fields; the millisecond field keeps its value from the
            // current instant.
            calendar.set(yearValue, monthValue - 1, dayValue, hourValue, minuteValue, secondsValue);
            return calendar;
        } catch (Exception e) {
            e.printStackTrace();
            return calendar;
        }

    }

    public static String normalizeDateTime(String dateTime) {
        // An empty result makes toMillis fail its parse and return 0 instead of throwing.
        if (dateTime == null || dateTime.equals("")) {
            return "";
        }
        dateTime = dateTime.replace("T", " ");
        return dateTime;
    }

    public static Calendar parseCalendarDateFull(String string) {
        Calendar calendar = Calendar.getInstance();
        if (string == null || string.equals("")) return calendar;
        int yearValue;
        int monthValue;
        int dayValue;
        int hourValue;
        int minuteValue;
        int secondsValue;
        // Only the date is parsed, so the Date sits at local midnight and the hour, minute and
        // second read from it come out as 0; a "T" is not replaced, and parsing stops after the
        // day anyway.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date parse = sdf.parse(string);
            yearValue = formatDateAsInt("yyyy", parse);
            monthValue = formatDateAsInt("MM", parse);
            dayValue = formatDateAsInt("dd", parse);
            hourValue = formatDateAsInt("HH", parse);
            minuteValue = formatDateAsInt("mm", parse);
            secondsValue = formatDateAsInt("ss", parse);
            calendar.set(yearValue, monthValue - 1, dayValue, hourValue, minuteValue, secondsValue);
            return calendar;
        } catch (Exception e) {
            e.printStackTrace();
            return calendar;
        }
    }

    public static long toMillis(String date) {
        // Any exception, including null input or a pattern mismatch, is swallowed and 0 is
        // returned, so callers cannot tell a failure from the epoch instant; text after the
        // seconds is ignored by parse.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date1 = sdf.parse(date);
            return date1.getTime();
        } catch (Exception e) {
        }
        return 0;
    }

    public static int formatDateAsInt(String pattern, Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        String format = simpleDateFormat.format(date);
        // Logs each value at error level; the int comes from parsing the formatted text, e.g.
        // pattern "MM" gives "07" and then 7.
        LogUtils.error("lyt", "dateToInt: pattern:" + pattern + " value:" + Integer.parseInt(format));
        return Integer.parseInt(format);
    }

    public static String toDotDateHour(String date) {
        String format = "";
        if (date != null && !date.equals("")) {
            if (date.contains("T")) {
                date = date.replace("T", " ");
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // "HH时" prints the 24-hour value followed by 时 as a literal; on failure the exception
            // is printed and "" is returned.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH时");
            try {
                return dateFormat.format(sdf.parse(date));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return format;
    }

    public static String getMonthPart(String date) {
        String format = "";
        if (date.contains("T")) {
            date = date.replace("T", " ");
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date parse = sdf.parse(date);
            // The month comes back unpadded, e.g. "7"; a parse failure leaves "".
            format = formatDateAsInt("MM", parse) + "";
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return format;
    }

    public static String formatDateRange(String s) {
        if (s == null) {
            return "";
        }
        // Expects two yyyy/MM/dd dates joined by one "-"; each half is rendered as MM月dd日 and the
        // two are rejoined with "-".
        return toChineseMonthDay(s.split("-")[0]) + "-" + toChineseMonthDay(s.split("-")[1]);
    }

    public static String getYearPart(String date) {
        String format = "";
        if (date.contains("T")) {
            date = date.replace("T", " ");
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date parse = sdf.parse(date);
            // Four-digit year as a string; a parse failure leaves "".
            format = formatDateAsInt("yyyy", parse) + "";
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return format;
    }

    private static String toChineseMonthDay(String date) {
        String format = "";
        if (date == null || date.equals("")) {
            return format;
        }
        // This helper takes slash-separated dates and keeps zero padding in the MM月dd日 output.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");
        try {
            return dateFormat.format(sdf.parse(date));
        } catch (Exception e) {
            e.printStackTrace();
            return format;
        }
    }

    public static String toChineseYearMonth(String string) {
        String format = "";
        if (string != null && !string.equals("")) {
            if (string.contains("T")) {
                string = string.replace("T", " ");
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Output is zero-padded, e.g. month 7 prints as 07月, matching the strings
            // isCurrentMonth compares.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月");
            try {
                return dateFormat.format(sdf.parse(string));
            } catch (Exception e) {
                e.printStackTrace();
                return format;
            }
        }
        return format;
    }


    public static String toChineseDate(String string) {
        String format = "";
        if (string != null && !string.equals("")) {
            if (string.contains("T")) {
                string = string.replace("T", " ");
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
            try {
                return dateFormat.format(sdf.parse(string));
            } catch (Exception e) {
                e.printStackTrace();
                return format;
            }
        }
        return format;
    }


    /**
     * General form of the single-value formatters: any output pattern applied to a "yyyy-MM-dd
     * HH:mm:ss" input, with "" for null, empty or unparseable input.
     */
    public static String formatWithPattern(String string, String pattern) {
        String format = "";
        if (string != null && !string.equals("")) {
            if (string.contains("T")) {
                string = string.replace("T", " ");
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
            try {
                return dateFormat.format(sdf.parse(string));
            } catch (Exception e) {
                e.printStackTrace();
                return format;
            }
        }
        return format;
    }


    /**
     * 获取距离现在的时长：
     *
     * @return String：x小时x分
     */
    public static String getRemainingTime(String futureDate) {
        String curDate;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The current time is formatted and reparsed, dropping milliseconds so both ends have
        // whole-second precision.
        curDate = sdf.format(new Date());

        long futureTimeInt = toMillis(normalizeDateTime(futureDate));
        long nowInt = toMillis(normalizeDateTime(curDate));
        long lDay, lHour, lMin, lSe;
        long lLen = futureTimeInt - nowInt;

        // Example: lLen of 90,061,000 ms splits into 1 day, 1 hour, 1 minute and 1 second and
        // returns "1天1小时1分"; seconds are shown only when days, hours and minutes are all zero.
        lDay = lLen / (24 * 60 * 60 * 1000);
        lHour = (lLen - lDay * 24 * 60 * 60 * 1000) / (60 * 60 * 1000);
        lMin = (lLen - lDay * 24 * 60 * 60 * 1000 - lHour * 60 * 60 * 1000) / (60 * 1000);
        lSe = (lLen - lDay * 24 * 60 * 60 * 1000 - lHour * 60 * 60 * 1000 - lMin * 60 * 1000) / 1000;
        String format;

        if (lDay == 0) {
            format = lHour + "小时" + lMin + "分";
            if (lHour == 0) {
                format = lMin + "分";
                if (lMin == 0) {
                    format = lSe + "秒";
                }
            }
        } else {
            format = lDay + "天" + lHour + "小时" + lMin + "分";
        }

        return format;
    }


    public static String getEndDateText(String string) {
        if (StringUtils.isEmpty(string)) {
            return "";
        }
        String format = "";
        if (string.contains("T")) {
            string = string.replace("T", " ");
        }
        int yearValue;
        int monthValue;
        int dayValue;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date parse = sdf.parse(string);
            yearValue = formatDateAsInt("yyyy", parse);
            monthValue = formatDateAsInt("MM", parse);
            dayValue = formatDateAsInt("dd", parse);
            // Matches getStartDateText except that the text closes with 止.
            format = "自" + yearValue + "年" + monthValue + "月" + dayValue + "日止";
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return format;
    }


    /**
     * 毫秒数带"."形式的日期
     *
     * @return String
     */
    public static String toDotDateHourFromMillis(long seconds) {
        // new Date(long) takes milliseconds, so the argument is read as epoch milliseconds.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd HH时");
        String format = simpleDateFormat.format(new Date(seconds));
        return format;
    }

    /**
     * 点型格式日期，无时间
     *
     * @return String
     */
    public static String toDotDateOnly(String string) {
        String format = "";
        if (string != null && !string.equals("")) {
            string = string.replace("T", " ");
            // Drops the time of day; null, empty or unparseable input returns "".
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                return dateFormat.format(sdf.parse(string));
            } catch (Exception e) {
                e.printStackTrace();
                return format;
            }
        }
        return format;
    }

    /**
     * 横杠型格式日期，无时间
     *
     * @return String
     */
    public static String toDateOnly(String string) {
        String format = "";
        if (string != null && !string.equals("")) {
            string = string.replace("T", " ");
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                return dateFormat.format(sdf.parse(string));
            } catch (Exception e) {
                e.printStackTrace();
                return format;
            }
        }
        return format;
    }

    public static String formatDate(String string) {
        // Delegates unchanged, so it shares toDateOnly's "T" handling and "" fallback.
        return toDateOnly(string);
    }

    public static String toDotDateTimeFull(String string) {
        String format = "";
        if (string != null && !string.equals("")) {
            string = string.replace("T", " ");
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                return dateFormat.format(sdf.parse(string));
            } catch (Exception e) {
                e.printStackTrace();
                return format;
            }
        }
        return format;
    }

    public static String toDotDateFromDateTimeAlt(String string) {
        String format = "";
        if (string != null && !string.equals("")) {
            string = string.replace("T", " ");
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                return dateFormat.format(sdf.parse(string));
            } catch (Exception e) {
                e.printStackTrace();
                return format;
            }
        }
        return format;
    }

    public static String toDotMinute(String string) {
        String format = "";
        if (string != null && !string.equals("")) {
            string = string.replace("T", " ");
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Logs the normalized input at error level before parsing.
            LogUtils.error("lyt1", "getFormatTime: " + string);
            try {
                return dateFormat.format(sdf.parse(string));
            } catch (Exception e) {
                e.printStackTrace();
                return format;
            }
        }
        return format;
    }

    public static String toDotDateTimeWithSeconds(String string) {
        String format = "";
        if (string != null && !string.equals("")) {
            string = string.replace("T", " ");
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                return dateFormat.format(sdf.parse(string));
            } catch (Exception e) {
                e.printStackTrace();
                return format;
            }
        }
        return format;
    }

    public static String toDashDateFromCompact(String string) {
        String format = "";
        if (string != null && !string.equals("")) {
            // Converts an eight-digit yyyyMMdd string into the dashed yyyy-MM-dd form; a parse
            // failure returns "".
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                return sdf.format(dateFormat.parse(string));
            } catch (Exception e) {
                e.printStackTrace();
                return format;
            }
        }
        return format;
    }

    public static long getMillisElevenHoursLater() {
        Date now = new Date();
        long nowInt = System.currentTimeMillis();
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        LogUtils.error("lyt1", "getHalfDayLater: before" + c.getTime().getHours());
        // Eleven hours are added to the current time; the logs around it only record the hour
        // before and after.
        c.add(Calendar.HOUR, 11);
        LogUtils.error("lyt1", "getHalfDayLater: after" + c.getTime().getHours());
        long timeInMillis = c.getTimeInMillis();
        return timeInMillis;
    }

    /**
     * 获取当天的时间  格式:10:56
     */
    public static String toTimeOfDay(String s) {
        //当天的时间  格式:10：56
        String format = "";
        // There is no "T" replacement, so only space-separated input parses; otherwise "" is
        // returned.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (s != null && !s.equals("")) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
            try {
                return dateFormat.format(sdf.parse(s));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return format;
    }


    /**
     * 获取日期:yyyy.mm.dd
     */
    public static String toDotDateFromDateTime(String brithday) {
        String format = "";
        // Space-separated input only; a "T" or a date-only string fails the parse and yields "".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (brithday != null && !brithday.equals("")) {
            try {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
                return dateFormat.format(sdf.parse(brithday));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return format;
    }

    /**
     * 获取日期:yyyy.mm.dd
     */
    public static String toDotDateFromDate(String brithday) {
        String format = "";
        // Takes a date-only string; any trailing time text is ignored by parse.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        if (brithday != null && !brithday.equals("")) {
            try {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
                return dateFormat.format(sdf.parse(brithday));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return format;
    }

    /**
     * 获取日期:yyyy-mm-dd
     */
    public static String toDateOnlyChecked(String brithday) {
        String format = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (brithday != null && !brithday.equals("")) {
            if (brithday.contains("T")) {
                brithday = brithday.replace("T", " ");
            }
            try {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                return dateFormat.format(sdf.parse(brithday));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return format;
    }
}
