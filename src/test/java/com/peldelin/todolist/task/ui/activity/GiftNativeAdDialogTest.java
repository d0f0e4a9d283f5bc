/*
 * Checks that GiftNativeAdDialog.launch starts the dialog from a host activity, and that the
 * dialog ignores back but finishes on its close button. The dialog is built from the intent taken
 * from the host's shadow, so any extras that launch set reach it.
 */
package com.peldelin.todolist.task.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.peldelin.todolist.task.R;
import com.peldelin.todolist.task.host.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The gift dialog. */
@RunWith(RobolectricTestRunner.class)
public class GiftNativeAdDialogTest {

    @Test
    public void opensIgnoresBackAndClosesWithItsButton() throws Exception {
        TestHost.start();
        // A plain Activity serves as host. Robolectric records the intent that launch starts
        // instead of running it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GiftNativeAdDialog.launch(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(GiftNativeAdDialog.class.getName(), intent.getComponent().getClassName());

        GiftNativeAdDialog dialog = Robolectric.buildActivity(GiftNativeAdDialog.class, intent).setup().get();
        // Both key actions are sent, as a real back press sends down and then up.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isFinishing());

        dialog.findViewById(R.id.btn_close).performClick();
        assertTrue(dialog.isFinishing());
    }
}
