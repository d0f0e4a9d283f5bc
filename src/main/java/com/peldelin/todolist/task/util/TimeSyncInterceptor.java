/*
 * Times each request's round trip in nanoseconds. When a round trip is shorter than any seen
 * before, the response's Date header is fed to Clock as the server time. minDuration is shared by
 * all instances and only updated inside the synchronized static method, so concurrent responses
 * cannot interleave the comparison and the update.
 */
package com.peldelin.todolist.task.util;

import android.text.TextUtils;

import java.io.IOException;
import java.util.Date;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.HttpDate;

/**
 * 取服务器返回的Date头来校准服务器时间，
 * 只采用往返耗时最小的那次响应。
 */
public class TimeSyncInterceptor implements Interceptor {
    /*
    记录着已取到header的date后的耗时，它越小时间就越准，所以每次都取发现的最小值进行校准
     */
    public static long minDuration = Long.MAX_VALUE;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        //记录开始时间
        final long startTime = System.nanoTime();
        // When this interceptor is added before TokenInterceptor, the timed span includes any
        // token fetch and retry, which makes such responses less likely to be used.
        Response response = chain.proceed(request);
        //记录结束时间
        final long endTime = System.nanoTime();
        updateServerTime(endTime - startTime, response.headers());

        return response;
    }


    /**
     * Updates the estimate of server time based on the round trip. We use the smallest roundTrip to estimate the server
     * time
     * @param duration 记录着已取到header的date后的耗时，它越小时间就越准，所以每次都取发现的最小值进行校准
     */
    private static synchronized void updateServerTime(long duration, Headers headers) {
        if (headers == null) {
            return;
        }

        // Example: a first reply taking 80 ms sets the clock; a later 120 ms reply is ignored; a
        // 50 ms reply replaces it and lowers the bar to 50 ms.
        if (duration >= minDuration) {
            return;
        }

        String dateString = headers.get("Date");
        // A missing or unparsable Date leaves minDuration unchanged, so the next faster response
        // can still calibrate the clock.
        if (!TextUtils.isEmpty(dateString)) { //取Date头里的server时间
            Date dateTime = HttpDate.parse(dateString);
            if (dateTime != null) { //设置服务器时间
                Clock.getInstance().setServerTime(dateTime.getTime());
                /*
                记录着已取到header的date后的耗时，它越小时间就越准，所以每次都取发现的最小值进行校准
                 */
                minDuration = duration;
            }
        }
    }
}
