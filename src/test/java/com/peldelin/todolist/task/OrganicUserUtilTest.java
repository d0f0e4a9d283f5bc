/*
 * Checks how OrganicUserUtil handles an Adjust attribution: the first non-null one is saved once
 * as "organic" or "other" in the "adjust_organic" preferences along with a channel event, while
 * later ones only log their network and tracker names. It also checks whether users should see
 * interstitials, drawn from the Firebase value isShowIntADOrganicUser, which the test sets as a
 * local default. A cached judgement held in hadJudged and isShowIntAd wins over a new draw. Each
 * test clears the stored status and the log first.
 */
package com.peldelin.todolist.task;

import static com.peldelin.todolist.task.EventTrackerTest.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.adjust.sdk.AdjustAttribution;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.peldelin.todolist.task.host.TestHost;
import com.peldelin.todolist.task.util.OrganicUserUtil;
import com.peldelin.todolist.task.util.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;

/** Attribution stored once with its channel events; the interstitial choice for organic users. */
@RunWith(RobolectricTestRunner.class)
public class OrganicUserUtilTest {

    @Before
    public void setUp() throws Exception {
        TestHost.start();
        CoinSdk.debugMode = true;
        forget();
    }

    private static void forget() {
        // The whole file is cleared, not just save_status, so each test sees a first-ever
        // attribution.
        CoinSdk.getAppContext().getSharedPreferences("adjust_organic", Context.MODE_PRIVATE).edit().clear().commit();
        ShadowLog.reset();
    }

    private static String stored() {
        return PrefsUtil.getString(CoinSdk.getAppContext(), "adjust_organic", "save_status");
    }

    private static AdjustAttribution attribution(String network, String tracker) {
        AdjustAttribution a = new AdjustAttribution();
        a.network = network;
        a.trackerName = tracker;
        return a;
    }

    @Test
    public void organicIsStoredOnceAndLaterAttributionsAreOnlyTracked() {
        // A null attribution stores nothing, so the next one still counts as the first.
        OrganicUserUtil.onAttribution(null);
        assertNull(stored());
        OrganicUserUtil.onAttribution(attribution("Organic", "Organic"));
        assertEquals("organic", stored());
        assertTrue(OrganicUserUtil.isOrganicUser());
        assertEquals(Arrays.asList(": channel_organic/a11nph"), sent("logtag:adjust"));

        ShadowLog.reset();
        // With a status already stored, a later attribution neither overwrites it nor sends an
        // Adjust event; it only logs network and tracker under the default channel name.
        OrganicUserUtil.onAttribution(attribution("Meta", "Meta::camp"));
        assertEquals("organic", stored());
        assertTrue(sent("logtag:adjust").isEmpty());
        assertEquals(Arrays.asList(": channelname_default_channelname_netMeta",
                ": channelname_default_channelname_tk_Meta::camp"), sent("logtag"));
    }

    @Test
    public void paidInstallIsStoredAsOtherWithChannelAndCampaignEvents() {
        // The tracker name arrives URL-encoded; decoded to "Google::spring_7::ad", its campaign
        // part "spring_7" is reported as channelads_spring, as "autumn_2" gives autumn below.
        OrganicUserUtil.onAttribution(attribution("Google", "Google%3A%3Aspring_7%3A%3Aad"));
        assertEquals("other", stored());
        assertFalse(OrganicUserUtil.isOrganicUser());
        assertEquals(Arrays.asList(": channel_no_organic/csshne"), sent("logtag:adjust"));
        assertEquals(Arrays.asList(": channel_no_organic", ": channelname_Google", ": channelads_spring"),
                sent("logtag:firebase"));

        forget();
        OrganicUserUtil.onAttribution(attribution("Meta", "Meta::autumn_2"));
        assertEquals(Arrays.asList(": channel_no_organic", ": channelname_Meta", ": channelads_autumn"),
                sent("logtag:firebase"));
    }

    private static void organicRate(String rate) throws InterruptedException {
        // setDefaultsAsync completes through the main looper, so the loop alternates 50 ms sleeps
        // with idling the looper, up to 100 rounds, before the value is used.
        Task<Void> t = FirebaseRemoteConfig.getInstance()
                .setDefaultsAsync(Collections.<String, Object>singletonMap("isShowIntADOrganicUser", rate));
        for (int i = 0; i < 100 && !t.isComplete(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(t.isSuccessful());
    }

    @Test
    public void organicUsersSeeInterstitialsAtTheirRate() throws InterruptedException {
        // Clearing the cached judgement makes the next call decide afresh instead of returning an
        // earlier answer.
        OrganicUserUtil.hadJudged = false;
        OrganicUserUtil.onAttribution(attribution("Other", "Other"));
        // A non-organic user always gets interstitials, whatever the rate.
        assertTrue(OrganicUserUtil.shouldShowIntAd());

        forget();
        OrganicUserUtil.onAttribution(attribution("Organic", "Organic"));
        // An empty rate means no ads, like 0, and 100 means always; 200 calls keep a lucky random
        // draw from hiding a wrong answer.
        organicRate("");
        assertFalse(OrganicUserUtil.shouldShowIntAd());
        organicRate("0");
        for (int i = 0; i < 200; i++) assertFalse(OrganicUserUtil.shouldShowIntAd());
        organicRate("100");
        for (int i = 0; i < 200; i++) assertTrue(OrganicUserUtil.shouldShowIntAd());

        // With a judgement cached, the stored answer comes back even though the rate is 100;
        // hadJudged is reset so later tests start clean.
        OrganicUserUtil.hadJudged = true;
        OrganicUserUtil.isShowIntAd = false;
        assertFalse(OrganicUserUtil.shouldShowIntAd());
        OrganicUserUtil.hadJudged = false;
    }
}
