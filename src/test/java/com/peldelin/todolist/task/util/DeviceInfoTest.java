/*
 * Covers what DeviceInfo and CoinApi send with each request and how answers feed back. The device
 * id and the time-zone offset are stored once and reused, and the common params carry them. An
 * expired token is renewed and the request retried, whether the refusal arrives as 405 or 406.
 * TimeSyncInterceptor sets Clock from a response's Date header only when the round trip is the
 * quickest seen.
 */
package com.peldelin.todolist.task.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.peldelin.todolist.task.data.database.CoinSystemDataBase;
import com.peldelin.todolist.task.host.TestHost;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.TimeZone;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.HttpDate;

/** The stored device data, the common params, the encoded request, token refresh and server time. */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void deviceIdAndTimeZoneAreStoredOnceAndSentAsCommonParams() throws Exception {
        Application app = TestHost.prepare();
        // The zone is set before init, so the offset that init stores comes from +05:30.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:30"));
        TestHost.init(app);
        String id = DeviceInfo.getDeviceId(app);
        assertTrue(id.matches("[0-9a-f]{32}"));
        // GMT+05:30 is stored as "5": the half hour is dropped.
        assertEquals("5", DeviceInfo.getTimeZoneOffset());
        TimeZone.setDefault(TimeZone.getTimeZone("GMT-03:30"));
        // After the zone changes, the device id stays the same and only one row exists in the user
        // id table.
        assertEquals(id, DeviceInfo.getDeviceId(app));
        assertEquals(1, CoinSystemDataBase.getInstance().getUserIdDao().getAll().size());
        // getTimeZone rebuilds the zone from the stored whole-hour offset, so it gives GMT+05:00
        // rather than +05:30 or the current -03:30.
        assertEquals("GMT+05:00", DeviceInfo.getTimeZone().getID());

        JSONObject params = CoinApi.buildCommonParams(app);
        assertEquals(id, params.getString("user_id"));
        assertEquals("5", params.getString("timezone"));
        assertEquals(app.getPackageName(), params.getString("app_packagename"));
        assertEquals("not_organic", params.getString("channel_name"));
    }

    @Test
    public void serverDecodesTheRequestAndTokenIsRenewedOn405And406() throws Exception {
        Application app = TestHost.start();
        TestHost.server.setBalance(TestHost.userId(), 42);
        // The token issued during start is kept to compare with the renewed one.
        String oldToken = PrefsUtil.getString(app, "netconfig", "mytoken");

        // With all tokens dropped the server answers 405, and the log is cleared so the exact
        // sequence can be compared.
        TestHost.server.expireTokens();
        TestHost.server.log.clear();
        assertEquals(42, goldInfo(app).getJSONObject("data").getInt("coins_num"));
        // Exactly one refusal, one token fetch and one successful retry.
        assertEquals(Arrays.asList("getAvailableGoldInfo 405", "getToken 200", "getAvailableGoldInfo 200"), TestHost.server.log);
        String newToken = PrefsUtil.getString(app, "netconfig", "mytoken");
        assertFalse(newToken.isEmpty());
        assertNotEquals(oldToken, newToken);

        // the same when the refusal comes as 406 (the server's 405 rewritten on the way back)
        Field client = HttpClientHolder.class.getDeclaredField("client");
        client.setAccessible(true);
        client.set(null, new OkHttpClient.Builder().addNetworkInterceptor(chain -> {
            Response response = chain.proceed(chain.request());
            return response.code() == 405 ? response.newBuilder().code(406).build() : response;
        }).build());
        TestHost.server.expireTokens();
        TestHost.server.log.clear();
        assertEquals(42, goldInfo(app).getJSONObject("data").getInt("coins_num"));
        // The server's log still shows 405, because the rewrite happens on the client side.
        assertEquals(Arrays.asList("getAvailableGoldInfo 405", "getToken 200", "getAvailableGoldInfo 200"), TestHost.server.log);
    }

    @Test
    public void serverTimeComesFromTheDateHeaderOfTheQuickestAnswer() throws Exception {
        TestHost.start();
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new TimeSyncInterceptor()).build();
        Request request = new Request.Builder().url(TestHost.server.url() + "/").build();

        // With minDuration at Long.MAX_VALUE, any answer counts as the quickest so far and is
        // used.
        TimeSyncInterceptor.minDuration = Long.MAX_VALUE;
        // Resetting to 0 means only a sync can move the clock.
        Clock.getInstance().setServerTime(0);
        Response response = client.newCall(request).execute();
        long date = HttpDate.parse(response.header("Date")).getTime();
        response.close();
        // The Date header has whole-second resolution and the request takes some time, so the
        // check is centred 500 ms after it with 1500 ms of slack.
        assertEquals(date + 500, Clock.getInstance().getTimeMillis(), 1500);

        // a slower answer than the quickest seen so far is not used
        TimeSyncInterceptor.minDuration = 0;
        // With minDuration at 0 no answer can be quicker, so the clock should stay near 0.
        Clock.getInstance().setServerTime(0);
        client.newCall(request).execute().close();
        // The slower answer left the clock where it was set.
        assertEquals(0, Clock.getInstance().getTimeMillis(), 1000);
    }

    /**
     * Blocks until the asynchronous callback fires, requires status 200, and parses the body after
     * the four-character "200 " prefix. On failure the exception's text becomes the assertion
     * message.
     */
    private static JSONObject goldInfo(Application app) throws Exception {
        final Object[] answer = new Object[1];
        CoinApi.requestAvailableGoldInfo(app, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                answer[0] = e;
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                answer[0] = response.code() + " " + response.body().string();
            }
        });
        TestHost.waitFor(() -> answer[0] != null);
        String text = String.valueOf(answer[0]);
        assertTrue(text, text.startsWith("200 "));
        return new JSONObject(text.substring(4));
    }
}
