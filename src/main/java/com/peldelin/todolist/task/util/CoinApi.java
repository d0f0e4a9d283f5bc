/*
 * Sends the coin-system requests to one configurable server: remote config, syncing available
 * gold, adding coins and withdrawal. Each public entry point builds the shared device parameters
 * on an AsyncTasks background thread, adds its own fields and hands the JSON to postRequest.
 * postRequest wraps the JSON in a doubly Base64-encoded form field, attaches the stored token and
 * enqueues it on an OkHttp client that carries the time-sync and token-refresh interceptors.
 * Results reach the caller only through the OkHttp Callback, and parseResponse turns a successful
 * reply into the shared SyncState singleton. The server URL is read each time a request is built,
 * so setServerUrl only affects requests made after it.
 */
package com.peldelin.todolist.task.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.peldelin.todolist.task.CoinSdk;
import com.peldelin.todolist.task.R;
import com.peldelin.todolist.task.livedata.FirstDateStore;
import com.peldelin.todolist.task.livedata.StatusLiveData;

import java.io.IOException;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 金币系统请求接口
 *
 */
public class CoinApi {
    /* 服务器地址，宿主可改 */
    private static String serverUrl = "http://www.coinserver.example";
    /* 加金币接口 */
    private static String addGoldUrl = "/Api/API_App/public/index/gold/addGold";
    /* 申请提现接口 */
    private static String convertListUrl = "/Api/API_App/public/index/convert/addList";
    /* 获取token */
    private static String tokenUrl = "/Api/API_App/public/index/getToken";
    /* 广告显示信息打点接口 */
    private static String adShowInfoUrl = "/Api/API_App/public/index/event/adShowInfo";
    /* 获取可用金币信息 */
    private static String availableGoldInfoUrl = "/Api/API_App/public/index/gold/getAvailableGoldInfo";
    /* 获取远程配置 */
    private static String configUrl = "/Api/API_App/public/index/config/getConfig";

    /**
     * Replaces the base address for every endpoint, including the token URL that TokenInterceptor
     * reads; calls already enqueued keep the old address.
     */
    public static void setServerUrl(String url) {
        serverUrl = url;
    }

    public static String getTokenUrl() {
        return serverUrl + tokenUrl;
    }

    //预热,初始化公参
    public static void warmUp(final Context context, final Callback callback) {
        // doInBackground returns as soon as postRequest has enqueued the call, so onSuccess
        // receives null and does nothing; the reply arrives on OkHttp's thread through callback.
        AsyncTasks.execute(new AsyncTasks.AsyncCallback<Object>() {

            @Override
            public Object doInBackground() throws Throwable {
                JSONObject jsonObject = buildCommonParams(context);
                postRequest(jsonObject, callback, configUrl);
                return null;
            }

            @Override
            public void onSuccess(Object o) {
            }
        });
    }

    //同步金币账户信息
    public static void requestAvailableGoldInfo(final Context context, final Callback callback) {
        AsyncTasks.execute(new AsyncTasks.AsyncCallback<Object>() {

            @Override
            public Object doInBackground() throws Throwable {
                JSONObject jsonObject = buildCommonParams(context);
                postRequest(jsonObject, callback, availableGoldInfoUrl);
                return null;
            }

            @Override
            public void onSuccess(Object o) {
            }
        });
    }

    //添加金币
    public static void addGold(final Context context, final int coinsNum, final String coinsSource, final Callback callback) {
        AsyncTasks.execute(new AsyncTasks.AsyncCallback<Object>() {

            @Override
            public Object doInBackground() throws Throwable {
                final JSONObject jsonObject = buildCommonParams(context);
                // If either put throws, the exception is swallowed and no request is sent, so the
                // callback is never called.
                try {
                    jsonObject.put("coins_num", coinsNum);
                    jsonObject.put("coins_source", coinsSource);
                    postRequest(jsonObject, callback, addGoldUrl);
                    Log.d("dev","request timezone: " + "dev_servertime" + jsonObject.getString("timezone"));
                } catch (Exception e) {
                }
                return null;
            }

            @Override
            public void onSuccess(Object o) {
            }
        });
    }

    //提交提现申请
    public static void withdraw(final Context context, final int coinsCount, final float money, final String account, final String accountName, final Callback callback) {
        AsyncTasks.execute(new AsyncTasks.AsyncCallback<Object>() {

            @Override
            public Object doInBackground() throws Throwable {
                final JSONObject jsonObject = buildCommonParams(context);
                // A failing put skips the request without notice, leaving the callback uncalled.
                try {
                    jsonObject.put("withdraw_coins_count", coinsCount);
                    jsonObject.put("withdraw_money", money);
                    jsonObject.put("account", account);
                    jsonObject.put("account_name", accountName);
                    postRequest(jsonObject, callback, convertListUrl);
                } catch (Exception e) {
                }
                return null;
            }

            @Override
            public void onSuccess(Object o) {
            }
        });
    }

    //请求服务器接口
    protected static void postRequest(final JSONObject jsonObject, final Callback callback, final String url) {
        // When the SDK is disabled nothing is sent and the callback is never invoked, so callers
        // must not wait on it.
        if (CoinSdk.disabled) return;
        // Derives a per-call client from the shared one; newBuilder shares its connection pool and
        // dispatcher. Application interceptors run in the order added, so TimeSyncInterceptor
        // wraps TokenInterceptor and its measured round trip includes any token refresh and retry.
        try {
            //初始化OkhttpClient
            OkHttpClient client = HttpClientHolder.getClient().newBuilder()
                    //设置超时时间
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    //添加时间同步拦截器
                    .addInterceptor(new TimeSyncInterceptor())
                    .addInterceptor(new TokenInterceptor())
                    .build();

            // The body is encoded in four steps: Base64 the JSON, insert one random character
            // after the first 13, prefix 13 random characters, then Base64 the whole again. For a
            // first encoding of 100 characters, the inner string becomes 13 + 13 + 1 + 87 = 114
            // characters before the second encoding. Base64.DEFAULT also inserts line breaks, and
            // these stay in the payload.
            String strBase64 = Base64.encodeToString(jsonObject.toString().getBytes(), Base64.DEFAULT);
            // Guards the substring calls at index 13; a shorter encoding drops the request without
            // calling back.
            if (TextUtils.isEmpty(strBase64) || strBase64.length() < 15) return;
            String randomString1 = randomString(1);
            StringBuilder strBuilder = new StringBuilder();
            //随机添加一个字符串到位置在13的地方
            strBuilder.append(strBase64.substring(0, 13)).append(randomString1).append(strBase64.substring(13));
            String sbStr = strBuilder.toString();
            //在加密前的字符串最前面添加13个随机字符串
            String randomString13 = randomString(13);
            String encodeToString = Base64.encodeToString((randomString13 + sbStr).getBytes(), Base64.DEFAULT);

            FormBody body = new FormBody.Builder()
                    .add("data", encodeToString)
                    .build();

            // Uses the token that TokenInterceptor stored after a 405/406; an empty header is sent
            // until one has been stored.
            String mytoken = PrefsUtil.getString(CoinSdk.getAppContext(), "netconfig", "mytoken");
            if (mytoken == null) mytoken = "";

            //请求
            client.newCall(new Request.Builder()
                    .url(serverUrl + url)
                    .post(body)
                    .header("token", mytoken)
                    .build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // The failure and the network message are reported only when a callback is
                    // given.
                    if (callback != null) {
                        StatusLiveData.getMessageLiveData().postValue(CoinSdk.getAppContext().getResources().getString(R.string.coinsys_net_not_good));
                        callback.onFailure(call, e);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (callback != null) {
                        // On a non-success response the body is read here for logging, so it is
                        // already consumed when callback.onResponse runs; parseResponse returns
                        // null for such responses without reading it.
                        if (!response.isSuccessful()) {
                            try {
                                Log.e("devtest_request", "onResponse111111=" + response.body().string());
                            } catch (Exception e) {
                            }
                            try {
                                Log.e("devtest_request", "onResponse=" + response.message());
                            } catch (Exception e) {
                            }
                            StatusLiveData.getMessageLiveData().postValue(CoinSdk.getAppContext().getResources().getString(R.string.coinsys_net_not_good));
                        }

                        Log.d("devtest_request", "onResponse: " + response.isSuccessful() + "/" + response.code() + "/" + url);
                        callback.onResponse(call, response);
                    }
                    // Callbacks read the body before they return, so every response ends here.
                    response.close();
                }
            });
        } catch (Exception e) {
            // Exceptions while building or enqueuing are only printed; the callback is not called.
            e.printStackTrace();
        }
    }

    //随机生成字符串
    protected static String randomString(int length) {
        // Draws from 62 ASCII letters and digits, with a fresh Random on each call; the output
        // only pads the encoded body.
        Random random = new Random();
        StringBuffer buf = new StringBuffer();
        String otherChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        for (int i = 0; i < length; i++) {
            int num = random.nextInt(otherChars.length());
            buf.append(otherChars.charAt(num));
        }
        return buf.toString();
    }

    //拼装公共参数
    protected static JSONObject buildCommonParams(Context context) {
        // Keys put before an exception stay in the object and later ones are missing; no error
        // reaches the caller.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("user_id", DeviceInfo.getDeviceId(context));
            jsonObject.put("user_country", DeviceInfo.getCountry());
            jsonObject.put("user_language", DeviceInfo.getLanguage());
            jsonObject.put("sys_version", DeviceInfo.getSdkVersion());
            jsonObject.put("app_version", DeviceInfo.getAppVersion(context));
            jsonObject.put("user_phonemodel", DeviceInfo.getDeviceModel());
            jsonObject.put("user_sdk_version", DeviceInfo.getSerial());
            jsonObject.put("app_packagename", DeviceInfo.getPackageName(context));
            jsonObject.put("user_table", FirstDateStore.getInstance().getFirstDateTableName());
            // channel_name takes one of two values, chosen by OrganicUserUtil.
            jsonObject.put("channel_name", OrganicUserUtil.isOrganicUser() ? "organic" : "not_organic");
            jsonObject.put("timezone", DeviceInfo.getTimeZoneOffset());
        } catch (Exception e) {
        }
        return jsonObject;
    }

    /**
     * Reads the body once with string(), so the response cannot be read again afterwards. Returns
     * null for a null or unsuccessful response, or for a body that is not a JSON object; otherwise
     * it updates and returns the shared SyncState.
     */
    public static SyncState parseResponse(Response response) {
        if (response == null) {
            return null;
        }
        try {
            if (response.isSuccessful()) {
                String strResult = response.body().string();
                JSONObject jsonObject = new JSONObject(strResult);
                SyncState syncState = SyncState.getInstance();
                // Coins are set only when data.coins_num exists; otherwise the previous count (or
                // -1) is kept, yet the state is still marked synced.
                if (jsonObject.has("data")) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    if (data.has("coins_num")) {
                        int coinsNum = data.getInt("coins_num");
                        //1.设置金币
                        syncState.setCoinsNum(coinsNum);
                    }
                }
                //2.设置标记
                syncState.setSynced(true);

                //3.设置服务器返回的其他数据
                if (jsonObject.has("server_time")) {
                    long serverTime = jsonObject.getLong("server_time");
                    syncState.setServerTime(serverTime);
                }
                if (jsonObject.has("table")) {
                    String strTable = jsonObject.getString("table");
                    syncState.setTable(strTable);
                }
                if (jsonObject.has("status")) {
                    String status = jsonObject.getString("status");
                    syncState.setStatus(status);
                }
                if (jsonObject.has("msg")) {
                    String msg = jsonObject.getString("msg");
                    syncState.setMsg(msg);
                }
                return syncState;
            }
        } catch (Exception e) {
        }
        return null;
    }
}
