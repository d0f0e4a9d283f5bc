/*
 * Runs each requested screen in a fresh module. For every screen it resets statics and the server
 * through TestHost.prepare, sets the new-user coins before TestHost.init, builds a blank host
 * activity and then opens the screen from it, so the screens reached by tapping (fillinfo,
 * history) rebuild the earlier screens first. A failing screen is printed, and the loop goes on to
 * the next one. After opening, it prints the shown, non-empty texts, each under its resource entry
 * name or else its class name. It then draws the decor view onto a white PNG, first laying it out
 * at the display size when it has no size yet.
 */
package com.peldelin.todolist.task.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The host runner (stand-in for the host app opening the module's screens): after the same start as
 * TestHost (stand-in server on 127.0.0.1, FirebaseApp with placeholder options, CoinSdk.init), it
 * gives the new user -Dcoins (default 1200000, enough for the first withdraw option) on the server, opens the screen named by
 * -Dscreen with an Intent as the host would, prints the texts it shows and writes
 * target/screens/&lt;screen&gt;.png. Its name matches no surefire test pattern, so the normal suite skips it:
 * <pre>mvn -q test -Dtest=HostRun -Dscreen=withdraw</pre>
 * (-Dscreen also takes a comma-separated list, or "all").
 * Screens: splash, withdraw, fillinfo (tap the first option on withdraw), history (send a withdrawal
 * from fillinfo first), luckywheel, slotmachine, privacy, newuser, gift (GiftNativeAdDialog.launch
 * from the host's activity), addialog.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HostRun {
    private static final String PKG = "com.peldelin.todolist.task.";
    private Activity host;

    private static final String ALL = "splash,withdraw,fillinfo,history,luckywheel,slotmachine,privacy,newuser,gift,addialog";

    @Test
    public void run() throws Exception {
        String screens = System.getProperty("screen", "withdraw");
        for (String screen : (screens.equals("all") ? ALL : screens).split(",")) {
            try {
                run(screen.trim());
            } catch (Throwable e) {
                System.out.println("== screen " + screen + " failed: " + e);
                e.printStackTrace(System.out);
            }
        }
    }

    private void run(String screen) throws Exception {
        Application app = TestHost.prepare();
        TestHost.server.newUserCoins = Integer.getInteger("coins", 1200000);
        TestHost.init(app);
        host = Robolectric.buildActivity(Activity.class).setup().get();

        Activity activity = open(screen);
        System.out.println("== screen " + screen + ": " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finished)" : ""));
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        File png = new File("target/screens/" + screen + ".png");
        writePng(root, png);
        System.out.println("== png " + png.getAbsolutePath());
    }

    private Activity open(String screen) throws Exception {
        switch (screen) {
            case "splash":
                TextView splash = new TextView(host);
                splash.setText("Host splash view");
                splash.setTextSize(32);
                Class.forName(PKG + "ad.splashad.CoinSplashActivity").getField("splashView").set(null, splash);
                return launch(new Intent(host, Class.forName(PKG + "ad.splashad.CoinSplashActivity")));
            case "withdraw":
                return launch(new Intent(host, Class.forName(PKG + "ui.activity.WithdrawControlActivity")));
            case "fillinfo":
                return launch(tapToStart(open("withdraw")));
            case "history":
                Activity fill = open("fillinfo");
                for (String id : new String[]{"input_account", "input_account_second"}) {
                    ((EditText) fill.findViewById(id(id))).setText("host.user@example.com");
                }
                fill.findViewById(id("btn_withdraw")).performClick();
                TestHost.settle();
                return launch(new Intent(host, Class.forName(PKG + "ui.activity.WithDrawHistoryActivity")));
            case "luckywheel":
                return launch(new Intent(host, Class.forName("com.game.coingamelib.luckywheel.ui.TemplateLuckyWheelActivity")));
            case "slotmachine":
                return launch(new Intent(host, Class.forName("com.game.coingamelib.slotmachine.TemplateSlotMachineActivity")));
            case "privacy":
                return launch(new Intent(host, Class.forName(PKG + "ui.activity.PrivacyDialogActivity")));
            case "newuser":
                return launch(new Intent(host, Class.forName(PKG + "ui.activity.DialogNewUserActivity")));
            case "gift":
                Class.forName(PKG + "ui.activity.GiftNativeAdDialog").getMethod("launch", Activity.class).invoke(null, host);
                return launch(shadowOf(host).getNextStartedActivity());
            case "addialog":
                return launch(new Intent(host, Class.forName(PKG + "ui.activity.AdDialogActivity")));
        }
        throw new IllegalArgumentException("unknown screen " + screen);
    }

    @SuppressWarnings("unchecked")
    private Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        TestHost.settle();
        return activity;
    }

    /** Taps the clickable views inside the first list's rows until one starts an activity. */
    private Intent tapToStart(Activity activity) throws Exception {
        RecyclerView list = find(activity.getWindow().getDecorView(), RecyclerView.class);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            Intent started = tapIn(activity, list.getChildAt(i));
            if (started != null) return started;
        }
        throw new IllegalStateException("no row of " + activity.getClass().getSimpleName() + " starts a screen");
    }

    private Intent tapIn(Activity activity, View view) throws Exception {
        if (view.hasOnClickListeners() && view.isClickable()) {
            view.performClick();
            TestHost.settle();
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) return started;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Intent started = tapIn(activity, ((ViewGroup) view).getChildAt(i));
                if (started != null) return started;
            }
        }
        return null;
    }

    private <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private int id(String name) {
        return host.getResources().getIdentifier(name, "id", host.getPackageName());
    }

    private void printTexts(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : view.getClass().getSimpleName();
            System.out.println("  [" + name + "] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private void writePng(View root, File file) throws Exception {
        DisplayMetrics metrics = root.getResources().getDisplayMetrics();
        int width = root.getWidth() > 0 ? root.getWidth() : metrics.widthPixels;
        int height = root.getHeight() > 0 ? root.getHeight() : metrics.heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
