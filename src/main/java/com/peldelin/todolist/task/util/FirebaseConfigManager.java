/*
 * Lazily created singleton that holds the application context and drives Firebase Remote Config.
 * init must run setupConfig before fetchConfig, because fetchConfig uses the remoteConfig field
 * that setupConfig assigns. A successful fetch activates the fetched values and sets
 * TargetUserChecker's firebase result to true. A failure is only logged and leaves that flag
 * alone.
 */
package com.peldelin.todolist.task.util;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.peldelin.todolist.task.TargetUserChecker;

public class FirebaseConfigManager {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile FirebaseConfigManager instance;
    private Context context;

    private FirebaseConfigManager(Context context) {
        // Keeping the application context rather than the caller's context means the singleton
        // does not hold on to an Activity.
        this.context = context.getApplicationContext();
    }

    public static FirebaseConfigManager getInstance(Context context) {
        if (instance == null) {
            synchronized (FirebaseConfigManager.class) {
                if (instance == null) {
                    instance = new FirebaseConfigManager(context);
                }
            }
        }
        return instance;
    }

    // firebase配置
    private FirebaseRemoteConfig remoteConfig;

    /**
     * 设置本地的/保存的配置
     */
    private void setupConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // No options are set, so the default fetch settings apply.
        FirebaseRemoteConfigSettings config = new FirebaseRemoteConfigSettings.Builder()
                .build();
        remoteConfig.setConfigSettingsAsync(config);
    }

    /**
     * 从firebase获取配置
     */
    private void fetchConfig() {
        Log.d("FirebaseConfig", "fetchConfig: ");
        try {
            // Fetched values newer than 7200 seconds are served from cache instead of the network.
            remoteConfig.fetch(7200) // 缓存时间 7200 秒
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            Log.d("FirebaseConfig", "onFailure: " + e.toString());
                        }
                    })
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            if (task.isSuccessful()) {
                                remoteConfig.activate(); // 将网络读取的参数设置为激活状态
                                Log.d("FirebaseConfig", "onComplete: " + remoteConfig.getString("test_value"));
                                // Reached only when the fetch succeeded.
                                TargetUserChecker.setFirebaseResult(true);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("FirebaseConfig", "fetchConfig error : " + e.getMessage());
        }
    }

    public void init(){
        setupConfig();
        fetchConfig();
    }


}
