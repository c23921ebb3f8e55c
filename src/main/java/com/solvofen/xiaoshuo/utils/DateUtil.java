package com.solvofen.xiaoshuo.utils;

import com.solvofen.xiaoshuo.ui.welfare.bean.SignDataBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Calendar-day rules of the sign-in and reading streaks, in the device's time zone. Times are
 * epoch milliseconds, given as strings where they come from the server beans.
 */
public class DateUtil {

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * The day cell dayOffset days from the day of millis (negative: past days): currentTime is
     * that day's midnight in milliseconds; past days are not shown (show = false, so an unsigned
     * one counts as missed), today and later are; sign is false.
     */
    public static SignDataBean getDayBackAndHead(String millis, int dayOffset) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Long.parseLong(millis));
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
        Date day = format.parse(format.format(calendar.getTime()));
        SignDataBean bean = new SignDataBean();
        bean.setCurrentTime(String.valueOf(day.getTime()));
        bean.setShow(dayOffset >= 0);
        bean.setSign(false);
        return bean;
    }

    /**
     * True when the day of millis lies in the sign-in streak of the given days that began on the day of
     * createTime: createTime's day up to days - 1 days later. A streak of 3 begun yesterday
     * covers yesterday, today and tomorrow; a streak of 0 covers nothing. A createTime that is
     * not a number of milliseconds covers nothing.
     */
    public static boolean isStartToDays(String millis, String createTime, int days) {
        long time;
        long start;
        try {
            time = Long.parseLong(millis);
            start = Long.parseLong(createTime);
        } catch (NumberFormatException e) {
            return false;
        }
        int offset = daysOfTwoDate(new Date(start), new Date(time));
        return offset >= 0 && offset < days;
    }

    /**
     * Calendar days from the day of date1 to the day of date2: 0 on the same day, 1 when date2 is
     * the next day, negative when date2 comes first.
     */
    public static int daysOfTwoDate(Date date1, Date date2) {
        return (int) Math.round((startOfDay(date2) - startOfDay(date1)) / (double) DAY_MILLIS);
    }

    public static boolean isToday(Date date) {
        return daysOfTwoDate(date, new Date()) == 0;
    }

    private static long startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
