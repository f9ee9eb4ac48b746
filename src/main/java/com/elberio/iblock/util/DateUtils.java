/*
 * Formats millisecond timestamps with SimpleDateFormat in the default time zone and builds
 * relative display strings. getRelativeTime compares elapsed time against minute, hour and day
 * thresholds, then falls back to a month-day or full date depending on whether the year matches
 * the current one. Years are read back from the first four characters of formatDateTime's output.
 */
package com.elberio.iblock.util;

import android.content.Context;
import android.text.TextUtils;

import com.elberio.iblock.R;
import com.elberio.iblock.app.MyApplication;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms; the long cast makes the product long arithmetic.
     */
    public static long ONE_DAY_MILLIS = (long) 24 * 60 * 60 * 1000;

    /**
     * 获取当前年
     *
     * @return
     */
    public static String getCurrentYear() {
        return "" + getYear(System.currentTimeMillis());
    }

    // 格式化
    public static String formatDateTime(long timeStamp) {
        Date date = new Date(timeStamp);
        // A new formatter on each call, giving a 19-character year-month-day hour:minute:second
        // string.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateStr = simpleDateFormat.format(date);
        return dateStr;

    }


    /**
     * 格式化时间戳为指定格式
     */
    public static String formatDate(long timeStamp, String style) {
        // A null or empty pattern returns "" without formatting.
        String result = "";
        if (TextUtils.isEmpty(style)) {
            return result;
        }
        SimpleDateFormat formatter = new SimpleDateFormat(style);
        Date curDate = new Date(timeStamp);
        result = formatter.format(curDate);
        return result;
    }

    /**
     * 获取年
     *
     * @param timeStamp
     * @return
     */
    public static int getYear(long timeStamp) {
        String dateFormat = formatDateTime(timeStamp);
        // Positions 0 to 3 of the "yyyy-MM-dd HH:mm:ss" output hold the year.
        String year = dateFormat.substring(0, 4);
        return Integer.parseInt(year);
    }


    /**
     * 获取相对今天 addDay 天的指定时刻
     *
     * @param hour
     * @param minute
     * @param second
     * @param addDay
     * @param millisecond
     * @return
     */
    public static Date getCalendarDate(int hour, int minute, int second, int addDay, int... millisecond) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls over month and year, so -1 on the first of a month gives the last day
        // of the previous month.
        if (addDay != 0) {
            calendar.add(Calendar.DATE, addDay);
        }
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        // Milliseconds are set only when exactly one extra value is passed; otherwise the current
        // instant's millisecond is kept.
        if (millisecond.length == 1) {
            calendar.set(Calendar.MILLISECOND, millisecond[0]);
        }
        return calendar.getTime();
    }

    public static long getCalendarTimeMillis(int hour, int minute, int second, int addDay, int... millisecond) {
        return getCalendarDate(hour, minute, second, addDay, millisecond).getTime();
    }


    /**
     * 这个时间已转化为系统时间
     * 获取相对（展示）时间
     */
    public static String getRelativeTime(long time) {
        /**
         * 获取今天的 0 点 0 分 0 秒
         */
        long today = getCalendarTimeMillis(0, 0, 0, 0);
        /**
         * 获取昨天的 0 点 0 分 0 秒
         */
        long yesterday = getCalendarTimeMillis(0, 0, 0, -1);
        /**
         * 获取前天的 0 点 0 分 0 秒
         */
        long twoDay = getCalendarTimeMillis(0, 0, 0, -2);
        long theDay = getCalendarTimeMillis(0, 0, 0, -3);
        int nowYear = Integer.parseInt(getCurrentYear());
        long nowTime = System.currentTimeMillis();
        long oneMin = 60 * 1000;
        long oneHour = 60 * 60 * 1000;
        long oneDay = 24 * 60 * 60 * 1000;
        String timeInfo;
        Context context = MyApplication.getInstance().getApplicationContext();
        // A time in the future gives a negative difference, which takes the first branch.
        long diffTime = nowTime - time;

        // 小于 1 分钟
        if (diffTime < oneMin) {
            timeInfo = context.getString(R.string.default_196);
            // 大于 1 分钟 小于 1 小时
        } else if (diffTime >= oneMin && diffTime < oneHour) {
            // Integer division floors: 150,000 ms gives 150000 / 60000 = 2, followed by the
            // resource suffix.
            timeInfo = (diffTime / oneMin) + context.getString(R.string.default_197);
            // 大于 1 小时 小于 1 天
        } else if (diffTime >= oneHour && diffTime < oneDay) {
            timeInfo = (diffTime / oneHour) + context.getString(R.string.default_198);
            // 大于 1 天 小于 3 天
        } else if (diffTime >= oneDay && diffTime <= 3 * oneDay) {
            // The upper bound is inclusive: exactly 259,200,000 ms shows 3, and 1.9 days floors to
            // 1.
            timeInfo = (diffTime / oneDay) + context.getString(R.string.default_199);
        } else if (nowYear == getYear(time)) {
            timeInfo = formatDate(time, "MM-dd");
        } else {
            timeInfo = formatDate(time, "yyyy-MM-dd");
        }
        return timeInfo;
    }


}
