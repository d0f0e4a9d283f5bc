/*
 * Static SharedPreferences wrappers keyed by file name and key, with commit-based writes, plus two
 * helpers over file "UnityPrefs". One is the new-user flag, read once into the static userType
 * cache. The other is the first-seen time, stored as a millisecond string and used for day counts.
 */
package com.peldelin.todolist.task.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class PrefsUtil {


    public static void putString(Context context, String name, String key, String value) {
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // commit writes to disk synchronously before returning, so the value is persisted when the
        // call ends. Its success result is ignored.
        editor.commit();
    }

    public static String getString(Context context, String name, String key) {
        String ret = null;
        try {
        	// Returns null for a missing key, and also when the read fails, for example when the
        	// key holds a non-string value.
        	ret = context.getSharedPreferences(name, Context.MODE_PRIVATE) .getString(key, null);
        } catch(Exception e){
        	e.printStackTrace();
        } catch(Throwable e){
        	e.printStackTrace();
        }
        return ret;
    }
    
    public static boolean getBoolean(Context context, String name, String key, boolean def) {
        boolean ret = def;
        try {
        	// Falls back to def when the key is missing or the read fails.
        	ret = context.getSharedPreferences(name, Context.MODE_PRIVATE) .getBoolean(key, def);
        } catch(Exception e){
        	e.printStackTrace();
        } catch(Throwable e){
        	e.printStackTrace();
        }
        return ret;
    }
    
    public static void putBoolean(Context context, String name, String key, boolean value) {
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * 设置用户是否为新用户（true新用户,false老用户）
     * @param context
     * @param isNewUser
     */
    public static void setNewUser(Context context, boolean isNewUser){
        // userType is not updated here, so call resetUserType afterwards if isNewUser must reflect
        // the new value.
        putBoolean(context, "UnityPrefs", "isNewUser", isNewUser);
    }

    // 缓存从sp中取得的用户类型：-1 未读取，1 新用户，0 老用户
    private static int userType = -1;

    /**
     * 客户端检查用户是否为新用户（true新用户,false老用户）
     * @param context
     * @return
     */
    public static boolean isNewUser(Context context){
        Log.i("demolog", "isNewUser curIsNewUserType:" + userType);
        // Once cached, the stored preference is not read again until resetUserType puts -1 back.
        if (userType != -1) {
            return userType != 0;
        } else {
            // A missing key counts as a new user, so a fresh install reports true until
            // setNewUser(false) is stored.
            boolean isNewUser = getBoolean(context, "UnityPrefs", "isNewUser", true);
            Log.i("demolog", "isNewUser:" + isNewUser);
            if (isNewUser){
                userType = 1;
            } else {
                userType = 0;
            }
            return isNewUser;
        }
    }

    /**
     * 重置缓存的用户类型
     */
    public static void resetUserType(){
        userType = -1;
    }

    private static String firstTime;

    /**
     * 功能描述：获取首次记录的时间，没有记录时保存并返回当前时间
     * @return
     */
    public static long getFirstTime(Context context) {

        firstTime = getString(context, "UnityPrefs", "FirstTime");
        // The first call stores the current Clock time, and every later call returns that stored
        // value. A stored value that is not numeric makes parseLong throw NumberFormatException.
        if (firstTime == null || firstTime.length() < 1) {
            long currentTime = Clock.getInstance().getTimeMillis();
            putString(context, "UnityPrefs", "FirstTime", currentTime+"");
            return currentTime;
        } else {
            return Long.parseLong(firstTime);
        }

    }

    /**
     * 功能描述：获取首次记录后的天数
     * @return
     */
    public static int getDaysSinceFirstTime(Context context) {
        long nowTime = Clock.getInstance().getTimeMillis();
        return TimeUtil.daysBetween(getFirstTime(context), nowTime);
    }


}
