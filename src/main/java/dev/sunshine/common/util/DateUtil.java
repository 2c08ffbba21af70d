/*
 * Date helpers built on SimpleDateFormat with the default locale and time zone. The exception is
 * utc2Local, which parses in UTC.
 */
package dev.sunshine.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * 日期工具
 */
public class DateUtil {

    public static Date getNow() {
        return new Date();
    }

    /**
     * 按pattern解析日期，解析失败返回null
     */
    public static Date parse(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * @return from比to晚的整天数
     */
    public static Integer diffDays(Date from, Date to) {
        // Integer division truncates toward zero: 36 hours gives 1, and a from that is earlier
        // than to gives a negative count.
        return (int) ((from.getTime() - to.getTime()) / (24L * 60 * 60 * 1000));
    }

    /**
     * 毫秒时间转为"yyyy-MM-dd HH:mm:ss"
     */
    public static String longToYmdhms(long time) {
        // Formats in the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    /**
     * UTC时间文本转为本地时间文本，解析失败时原样返回；结尾的"Z"按+0000读
     */
    public static String utc2Local(String utcTime, String utcPattern, String localPattern) {
        SimpleDateFormat utcFormat = new SimpleDateFormat(utcPattern);
        utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            // Turning a trailing "Z" into "+0000" lets a pattern with a Z zone letter parse it.
            Date date = utcFormat.parse(utcTime.replaceAll("Z$", "+0000"));
            SimpleDateFormat localFormat = new SimpleDateFormat(localPattern);
            // Output uses the device's time zone, so the same input can print differently on
            // different devices.
            localFormat.setTimeZone(TimeZone.getDefault());
            return localFormat.format(date);
        } catch (ParseException e) {
            return utcTime;
        }
    }
}
