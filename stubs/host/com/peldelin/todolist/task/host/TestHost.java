/*
 * The first prepare call snapshots the module's statics, copying arrays, collections and maps one
 * level deep, and then returns without changing them. Each later call puts the snapshot back, and
 * rebuilds LiveData and self-typed instances through their no-argument constructor where they have
 * one. The module classes are found by walking the class folder five levels above CoinSdk.class,
 * skipping classes that fail to load and R, R$ and BR classes. settle finishes only after three
 * passes in a row find nothing in flight on the server, no OkHttp call running or queued, no
 * active executor task and no queued task already due; any pass that is not quiet starts the count
 * again.
 */
package com.peldelin.todolist.task.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.peldelin.todolist.task.CoinSdk;
import com.peldelin.todolist.task.util.AsyncTasks;
import com.peldelin.todolist.task.util.CoinApi;
import com.peldelin.todolist.task.util.DeviceInfo;
import com.peldelin.todolist.task.util.HttpClientHolder;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Delayed;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The host app's part under Robolectric (stand-in for the app that embeds the module): starts the
 * module as the host would, against the stand-in {@link CoinServer} on 127.0.0.1.
 * <ul>
 * <li>{@code TestHost.start()} (call in @Before): gives the test a clean module (every non-final
 * static of the module's classes back to its first value, so singletons holding an old app or
 * database are dropped), starts or resets the server, points CoinApi at it, initialises FirebaseApp
 * with placeholder options (no Adjust/Umeng sessions), calls CoinSdk.init(application) and waits
 * (up to 10 s) until the start requests (config, gold info) are answered and handled. Returns the
 * application.</li>
 * <li>{@code TestHost.prepare()}: the same without CoinSdk.init (set flags or server state, then
 * call {@code TestHost.init(app)}, the second half of start()).</li>
 * <li>{@code TestHost.server}: the server, for test setup and checks (setBalance, getBalance,
 * getHistory, setConfig, expireTokens, newUserCoins, log of "endpoint status").</li>
 * <li>{@code TestHost.userId()}: the module's device id, the server's user id.</li>
 * <li>{@code TestHost.settle()}: waits (bounded, 10 s) until no request is running and no background
 * task is ready, idling the main looper; {@code TestHost.waitFor(condition)} waits for a condition.</li>
 * </ul>
 */
public class TestHost {
    public static CoinServer server;

    private static final String[] MODULE_PACKAGES = {"com/peldelin/todolist/task", "com/game/coingamelib", "com/dorvebex"};
    private static Map<Field, Object> firstValues;

    public static Application start() throws Exception {
        return init(prepare());
    }

    /** CoinSdk.init(app) as the host calls it, then waits for the start requests and settles. */
    public static Application init(Application app) throws Exception {
        CoinSdk.init(app);
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (System.nanoTime() < end && !(server.log.contains("getConfig 200") && server.log.contains("getAvailableGoldInfo 200"))) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        settle();
        return app;
    }

    public static Application prepare() throws Exception {
        // drop what an earlier test left waiting (e.g. a delayed coin update) before the statics are reset
        ((ThreadPoolExecutor) AsyncTasks.getExecutor()).getQueue().clear();
        resetModule();
        if (server == null) {
            server = new CoinServer();
            server.start();
        }
        server.reset();
        CoinApi.setServerUrl(server.url());
        ((ThreadPoolExecutor) AsyncTasks.getExecutor()).prestartAllCoreThreads();
        Application app = RuntimeEnvironment.getApplication();
        FirebaseApp.clearInstancesForTest();
        FirebaseApp.initializeApp(app, new FirebaseOptions.Builder()
                .setApplicationId("1:000000000000:android:0000000000000000")
                .setApiKey("placeholder-api-key")
                .setProjectId("placeholder-project")
                .build());
        return app;
    }

    public static String userId() {
        return DeviceInfo.getDeviceId(CoinSdk.getAppContext());
    }

    /** Waits until no OkHttp call runs and no background task is ready, idling the main looper. */
    public static void settle() throws Exception {
        for (int stable = 0; stable < 3; ) {
            waitFor(TestHost::quiet);
            stable++;
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            if (!quiet()) stable = 0;
        }
    }

    /** Idles the main looper until the condition holds; fails after 10 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (!condition.call()) {
            if (System.nanoTime() > end) throw new AssertionError("host: condition not met in 10 s");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean quiet() {
        if (server.inFlight.get() > 0) return false;
        okhttp3.Dispatcher dispatcher = HttpClientHolder.getClient().dispatcher();
        if (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0) return false;
        ThreadPoolExecutor executor = (ThreadPoolExecutor) AsyncTasks.getExecutor();
        if (executor.getActiveCount() > 0) return false;
        for (Runnable task : executor.getQueue()) {
            if (!(task instanceof Delayed) || ((Delayed) task).getDelay(TimeUnit.MILLISECONDS) <= 0) return false;
        }
        return true;
    }

    /** Puts every non-final static field of the module's classes back to its value at first use. */
    private static void resetModule() throws Exception {
        if (firstValues == null) {
            firstValues = new LinkedHashMap<>();
            for (String name : moduleClasses()) {
                Class<?> c;
                try {
                    c = Class.forName(name, true, TestHost.class.getClassLoader());
                } catch (Throwable e) {
                    continue;
                }
                for (Field f : c.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (!Modifier.isStatic(m) || Modifier.isFinal(m) || f.isSynthetic()) continue;
                    f.setAccessible(true);
                    firstValues.put(f, copy(f.get(null)));
                }
            }
            return;
        }
        for (Map.Entry<Field, Object> e : firstValues.entrySet()) {
            e.getKey().set(null, fresh(e.getKey(), e.getValue()));
        }
    }

    private static Object copy(Object v) throws Exception {
        if (v == null) return null;
        if (v.getClass().isArray()) {
            int n = Array.getLength(v);
            Object a = Array.newInstance(v.getClass().getComponentType(), n);
            System.arraycopy(v, 0, a, 0, n);
            return a;
        }
        if (v instanceof Collection && !(v instanceof LiveData)) {
            Collection<Object> c = newOf(v);
            if (c != null) c.addAll((Collection<?>) v);
            return c != null ? c : v;
        }
        if (v instanceof Map) {
            Map<Object, Object> c = newOf(v);
            if (c != null) c.putAll((Map<?, ?>) v);
            return c != null ? c : v;
        }
        return v;
    }

    private static Object fresh(Field f, Object first) throws Exception {
        if (first == null) return null;
        if (first instanceof LiveData || first.getClass() == f.getDeclaringClass()) {
            Object o = newOf(first);
            return o != null ? o : first;
        }
        return copy(first);
    }

    @SuppressWarnings("unchecked")
    private static <T> T newOf(Object v) {
        try {
            Constructor<?> c = v.getClass().getDeclaredConstructor();
            c.setAccessible(true);
            return (T) c.newInstance();
        } catch (Throwable e) {
            return null;
        }
    }

    private static List<String> moduleClasses() throws Exception {
        List<String> names = new ArrayList<>();
        File root = new File(ClassLoader.getSystemResource("com/peldelin/todolist/task/CoinSdk.class").toURI())
                .getParentFile().getParentFile().getParentFile().getParentFile().getParentFile();
        for (String pkg : MODULE_PACKAGES) {
            collect(new File(root, pkg), pkg.replace('/', '.'), names);
        }
        return names;
    }

    private static void collect(File dir, String pkg, List<String> names) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            String n = f.getName();
            if (f.isDirectory()) {
                collect(f, pkg + "." + n, names);
            } else if (n.endsWith(".class") && !n.equals("R.class") && !n.startsWith("R$") && !n.equals("BR.class")) {
                names.add(pkg + "." + n.substring(0, n.length() - 6));
            }
        }
    }
}
