/*
 * Retries a request once when the server answers 405 or 406. It fetches a new token from the token
 * endpoint, saves it to preferences and resends the original request with that token header. The
 * token call uses a bare OkHttpClient without these interceptors, so it cannot re-enter this
 * interceptor. Any IOException from the token call propagates out of intercept as a request
 * failure.
 */
package com.peldelin.todolist.task.util;

import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.util.Random;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import com.peldelin.todolist.task.CoinSdk;

/**
 * 服务器返回405/406时，跟服务器同步token并重发请求
 */
public class TokenInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        //服务器返回405/406，重新获取token并且重发请求
        if (isRetryNeeded(response)) {
            String tokenString = fetchToken();
            // If fetching yields nothing, the retry still goes out with an empty token header; a
            // second 405/406 is returned as is, since the retry's status is not checked again.
            Request request = chain.request().newBuilder().header("token", tokenString == null ? "" : tokenString).build();
            // The first response is closed before the second proceed, so its connection is
            // released.
            response.close();
            //重发请求
            return chain.proceed(request);
        }
        return response;
    }

    private boolean isRetryNeeded(Response response) {
        return response.code() == 406 || response.code() == 405;
    }

    /**
     * Synchronized on this instance only; CoinApi creates a new interceptor for each request, so
     * parallel requests may each fetch a token.
     */
    private synchronized String fetchToken() throws IOException {
        //初始化
        OkHttpClient client = new OkHttpClient();
        String tokenString = null;

        //编码处理
        String appKey10Code = randomString(10) + Base64.encodeToString(DeviceInfo.getDeviceId(CoinSdk.getAppContext()).getBytes(), Base64.DEFAULT);
        // The payload is 10 random characters followed by the Base64 device id, and that whole
        // string is Base64-encoded again here.
        String encodeToString = Base64.encodeToString(appKey10Code.getBytes(), Base64.DEFAULT);

        FormBody formBody = new FormBody.Builder()
            .add("data", encodeToString)
            .build();

        //请求
        Response response = client.newCall(new Request.Builder()
            .url(CoinApi.getTokenUrl())
            .method("POST", formBody)
            .build()).execute();

        if (null != response && response.isSuccessful()) {
            // The raw body text is the token, and string() also closes the body; an empty body is
            // returned but not stored.
            tokenString = response.body().string();

            if(!TextUtils.isEmpty(tokenString)){
                //写入Preference
                PrefsUtil.putString(CoinSdk.getAppContext(), "netconfig", "mytoken", tokenString);
            }
        } else if (null != response) {
            response.close();
        }
        return tokenString;
    }

    //随机生成字符串
    protected static String randomString(int length) {
        // Uses the same alphabet as CoinApi.randomString; here it only builds the 10-character
        // prefix.
        Random random = new Random();
        StringBuffer buf = new StringBuffer();
        String otherChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        for (int i = 0; i < length; i++) {
            int num = random.nextInt(otherChars.length());
            buf.append(otherChars.charAt(num));
        }
        return buf.toString();
    }
}
