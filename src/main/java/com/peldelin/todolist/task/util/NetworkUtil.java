/*
 * Two static network checks. One asks ConnectivityManager whether the Wi-Fi or mobile network is
 * connected. The other scans live network interfaces for one named tun0 or ppp0.
 */
package com.peldelin.todolist.task.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;

/** 
 * 功能描述：联网工具类， 包括 VPN 的检查
 */
public class NetworkUtil {
	
	/**
	 * 网络是否开启，包括WiFi和手机流量
	 * @param context
	 * @return
	 */
	public static boolean isNetworkConnected(Context context) {
	    // A null context returns false without any lookup.
	    if (context != null) {
	    	ConnectivityManager mConnectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
	        NetworkInfo mWiFiNetworkInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
	        NetworkInfo mMobileNetworkInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
	        // Only Wi-Fi and mobile are checked, so any other transport, such as Ethernet, reports
	        // false.
	        if ((mWiFiNetworkInfo != null && mWiFiNetworkInfo.isConnected()) ||
	            ((mMobileNetworkInfo != null && mMobileNetworkInfo.isConnected()))) {
	            return true;
	        }
	    }
	    return false;
	}
	
	/**
	 * VPN是否开启:会先获取所有的活动的 NetworkInterface 接口，然后获取名字是否有 tun0 或 ppp0
	 * @return
	 */
	public static boolean isVpnActive() {
	    try {
	        Enumeration<NetworkInterface> niList = NetworkInterface.getNetworkInterfaces();
	        if(niList != null) {
	            for (NetworkInterface intf : Collections.list(niList)) {
	                // Interfaces that are down or have no address are skipped, so an idle tun0
	                // does not count.
	                if (!intf.isUp() || intf.getInterfaceAddresses().size() == 0) {
	                    continue;
	                }
	                if ("tun0".equals(intf.getName()) || "ppp0".equals(intf.getName())) {
	                    return true; // The VPN is up
	                }
	            }
	        }
	    } catch (Throwable t) {
	    	t.printStackTrace();
	    }
	
	    return false;
	}

	
}
