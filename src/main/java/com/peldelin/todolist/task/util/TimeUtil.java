/*
 * Computes day boundaries, remaining wait times and their text from Clock's corrected time.
 * getLeftTimeText builds on getLeftTime, which clamps getDistanceNextTime at zero. Day starts use
 * the device's default time zone through Calendar.
 */
package com.peldelin.todolist.task.util;

import com.peldelin.todolist.task.data.entity.MissionRecordEntity;
import com.peldelin.todolist.task.data.entity.MissionWithRecordEntity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 时间工具类，当前时间都取自 Clock
 */
public class TimeUtil {

    private TimeUtil() {
    }

    /**
     * 今天零点的时间戳（毫秒，Clock 时间），与 record_time 同为毫秒数字
     */
    public static long getTodayStartTime() {
        return dayStart(Clock.getInstance().getTimeMillis());
    }

    /**
     * 当前时间戳（秒）
     */
    public static long timestamp() {
        // Integer division truncates, so 1,999 ms gives 1 s.
        return Clock.getInstance().getTimeMillis() / 1000;
    }

    /**
     * 两个时间戳（毫秒）之间相隔的自然天数
     */
    public static int daysBetween(long startTime, long endTime) {
        // Adding 12 hours before truncating to whole days absorbs days of 23 or 25 hours. A
        // 23-hour gap becomes 35 hours and a 25-hour gap becomes 37, and both count as one day.
        return (int) TimeUnit.MILLISECONDS.toDays(dayStart(endTime) - dayStart(startTime) + TimeUnit.HOURS.toMillis(12));
    }

    private static long dayStart(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static String getDefaultPattern() {
        return "yyyy-MM-dd HH:mm";
    }

    public static String formatTime(long timeMillis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }

    /**
     * 距离任务下次可做的毫秒数：最近一条记录的时间 + 间隔(秒) - 当前时间；没有记录或没有间隔时为0
     */
    public static long getDistanceNextTime(MissionWithRecordEntity mission) {
        Integer interval = mission.getMissionEntity().getInterval_time();
        List<MissionRecordEntity> records = mission.getRecordEntityList();
        // Unboxing interval cannot throw here, because the null test comes first.
        if (interval == null || interval <= 0 || records == null || records.isEmpty()) {
            return 0;
        }
        long last = 0;
        for (MissionRecordEntity record : records) {
            // Every record_time must be decimal digits; any other text makes Long.parseLong throw
            // NumberFormatException.
            last = Math.max(last, Long.parseLong(record.getRecord_time()));
        }
        // The 1000L makes the product a long, so large intervals do not overflow int. Example:
        // last 10,000, interval 60 and now 40,000 give 30,000 ms. A negative result means the wait
        // is over.
        return last + interval * 1000L - Clock.getInstance().getTimeMillis();
    }

    /**
     * 间隔剩余时间（毫秒），不会小于0
     */
    public static long getLeftTime(MissionWithRecordEntity mission) {
        return Math.max(0, getDistanceNextTime(mission));
    }

    /**
     * 剩余时间的文字 "mm:ss"（超过一小时为 "HH:mm:ss"），不在间隔内时为空字符串
     */
    public static String getLeftTimeText(MissionWithRecordEntity mission) {
        long left = getLeftTime(mission);
        if (left <= 0) {
            return "";
        }
        // Rounds up to whole seconds, so 1,001 ms left shows as "00:02".
        long seconds = (left + 999) / 1000;
        if (seconds >= 3600) {
            // Example: 3,661 s gives "01:01:01".
            return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String getIntervalTimeText(MissionWithRecordEntity mission) {
        return getLeftTimeText(mission);
    }
}
