/*
 * Static helpers that report device, locale and app facts, plus MD5 and hex helpers and a two-pass
 * Base64 decoder. getDeviceId and getTimeZoneOffset compute a value only when their table in
 * CoinSystemDataBase is empty, then insert it. Every later call returns the first stored row
 * instead, so the value stays fixed for the install.
 */
package com.peldelin.todolist.task.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.Base64;

import com.peldelin.todolist.task.data.database.CoinSystemDataBase;
import com.peldelin.todolist.task.data.entity.TimeZoneEntity;
import com.peldelin.todolist.task.data.entity.UserIDEntity;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

public class DeviceInfo {

    public static String getDeviceId(Context context) {
        // Only the first stored row is used. A new id is built from the MAC address, a derived
        // UUID, a timestamp and a random number in 0..9998, then hashed and stored.
        List<UserIDEntity> dbData = CoinSystemDataBase.getInstance().getUserIdDao().getAll();
        if (dbData != null && dbData.size() > 0) {
            return dbData.get(0).getDevice_id();
        }
        StringBuffer sb = new StringBuffer();
        // If any step throws, the later parts are skipped, but whatever was appended is still
        // hashed and stored.
        try {
            sb.append(getMacAddress().replace(":", ""));
            sb.append(getDeviceUuid());
            sb.append(TimeUtil.timestamp());
            sb.append((int) (Math.random() * 9999));
        } catch (Exception e) {
        }
        // Yields 32 lowercase hex characters.
        String ret = md5Hex(sb.toString(), false);
        UserIDEntity id = new UserIDEntity();
        id.setDevice_id(ret);
        CoinSystemDataBase.getInstance().getUserIdDao().insert(id);
        return ret;
    }

    /**
     * 获取时区
     *
     * @return 8,或者-1等
     */
    public static String getTimeZoneOffset() {
        List<TimeZoneEntity> dbData = CoinSystemDataBase.getInstance().getTimeZoneDao().getAllTimeZones();
        if(dbData != null && dbData.size() > 0){
            return dbData.get(0).getTime_zone();
        }
        int rawOffset = TimeZone.getDefault().getRawOffset(); // 默认时区的偏移量
        // Integer division truncates toward zero, so +5:30 (19800000 ms) gives "5" and -3:30 gives
        // "-3". The raw offset ignores daylight saving, and once stored, later zone changes are
        // not seen.
        String ret = (rawOffset / (1000 * 60 * 60)) + ""; // 3600000毫秒等于 1小时 ， 1000*60*60
        TimeZoneEntity entity = new TimeZoneEntity();
        entity.setTime_zone(ret);
        CoinSystemDataBase.getInstance().getTimeZoneDao().insert(entity);
        return ret;
    }

    public static TimeZone getTimeZone(){
        String off = getTimeZoneOffset();
        // A negative offset already carries its sign: "-3" becomes "GMT-3", while "8" needs the
        // plus and becomes "GMT+8".
        if (off.startsWith("-")) {
            return TimeZone.getTimeZone("GMT" + off);
        } else {
            return TimeZone.getTimeZone("GMT+" + off);
        }
    }

    /**
     * 获取国家
     *
     * @return ru等
     */
    public static String getCountry() {
        try {
            return Locale.getDefault().getCountry().toLowerCase();
        } catch (Exception e) {
        }
        return "";
    }


    /**
     * 获取语言
     *
     * @return ru等
     */
    public static String getLanguage() {
        try {
            return Locale.getDefault().getLanguage();
        } catch (Exception e) {
        }
        return "";
    }


    /**
     * 获取sdk版本
     *
     * @return 21 24
     */
    public static int getSdkVersion() {
        try {
            return Build.VERSION.SDK_INT;
        } catch (Exception e) {
        }
        return -1;
    }


    /**
     * 获取应用版本名
     *
     * @param context
     * @return 1.0
     */
    public static String getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), 0);
            String ver = packageInfo.versionName;
            // Returns the version name when it is non-empty, "1.0" only when the package lookup
            // throws, and "" when versionName is null or empty.
            if (ver != null && ver.length() > 0) {
                return ver;
            }
        } catch (Exception e) {
            return "1.0";
        }
        return "";
    }

    /**
     * 获取设备型号
     *
     * @return Redmi4X等
     */
    public static String getDeviceModel() {
        try {
            // Spaces are stripped, so "Redmi 4X" becomes "Redmi4X".
            return Build.MODEL.replaceAll(" ", "");
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * 获取序列号
     *
     * @return 序列号
     */
    public static String getSerial() {
        try {
            return Build.SERIAL;
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * 获取包名
     *
     * @param context
     * @return 包名
     */
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    //获取android设备mac
    private static String getMacAddress() {
        StringBuffer sb = new StringBuffer();
        try {
            // eth1 is tried first and wlan0 second. An empty string is returned when neither
            // exists or no hardware address is available.
            NetworkInterface nif = NetworkInterface.getByName("eth1");
            if (nif == null) {
                nif = NetworkInterface.getByName("wlan0");
            }
            if (nif == null) {
                return "";
            }
            byte[] macBytes = nif.getHardwareAddress();
            if (macBytes == null) {
                return "";
            }
            for (byte b : macBytes) {
                // Each byte becomes two uppercase hex digits plus a colon, and the trailing colon
                // is then removed: bytes 0x0A and 0xFF give "0A:FF".
                sb.append(String.format("%02X:", b));
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
        } catch (SocketException e) {
            e.printStackTrace();
            return "";
        }
        return sb.toString();
    }

    public static String getDeviceUuid() {
        // "35" followed by seven digits, each a field's string length mod 10; a BOARD value of 7
        // characters contributes '7'.
        String m_szDevIDShort = "35" +
                Build.BOARD.length() % 10 + Build.BRAND.length() % 10 + Build.CPU_ABI.length() % 10 + Build.DEVICE.length() % 10 + Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10;

        String serial = null;
        try {
            // SERIAL is read reflectively. If the read or its toString throws, the fallback text
            // below is hashed instead, so the result is still a UUID string.
            serial = android.os.Build.class.getField("SERIAL").get(null).toString();
            UUID deviceUuid = new UUID(m_szDevIDShort.hashCode(), serial.hashCode());
            return deviceUuid.toString();
        } catch (Exception e) {
            serial = "serial"; // 随便一个初始化
        }

        UUID deviceUuid = new UUID(m_szDevIDShort.hashCode(), serial.hashCode());
        return deviceUuid.toString();
    }

    public static String md5Hex(String txt, boolean uper) {

        String result = "";
        try {

            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset. If the digest fails, the method returns
            // an empty string.
            byte[] bytes = md5.digest(txt.getBytes());
            result = toHex(bytes, uper);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    public static String toHex(byte[] bytes, boolean uper) {
        StringBuffer md5str = new StringBuffer();
        // 把数组每一字节换成16进制连成md5字符串
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            digital = bytes[i];

            // Java bytes are signed, so -1 becomes 255 ("ff"). Values below 16 get a leading zero:
            // 10 gives "0a", keeping two characters per byte.
            if (digital < 0) {
                digital += 256;
            }
            if (digital < 16) {
                md5str.append("0");
            }
            md5str.append(Integer.toHexString(digital));
        }
        if (uper) {
            return md5str.toString().toUpperCase();
        } else {
            return md5str.toString().toLowerCase();
        }

    }

    /**
     * Decodes Base64, drops the first 13 characters, removes the character at index 13 of the
     * remainder and decodes that as Base64 again. Input shorter than 28 decoded characters throws
     * StringIndexOutOfBoundsException.
     */
    public static String decodeConfigString(String src) {
        String ret = new String(Base64.decode(src, Base64.DEFAULT));
        String sp = ret.substring(13);
        sp = sp.substring(0,13) + sp.substring(14);
        String tmp = new String(Base64.decode(sp, Base64.DEFAULT));
        return tmp;
    }
}
