/*
 * Full-screen, title-less activity that shows a splash layout and creates a
 * TimedSplashAdController with a five-second duration. It forwards onResume and onStop to that
 * controller's resume and pause. If other code has put a view into the static splashView field
 * first, the activity moves that view into its own root container. Back presses are swallowed, so
 * the user cannot leave this screen with the back key.
 */
package com.peldelin.todolist.task.ad.splashad;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.peldelin.todolist.task.R;
import com.peldelin.todolist.task.ui.activity.base.BaseActivity;

public class CoinSplashActivity extends BaseActivity {

    /**
     * Passed to the controller once in onCreate; changing this field later does not reach the
     * controller.
     */
    private int splashDurationMs = 5000;
    private SplashAdController adController;
    /**
     * Static, so it outlives any single activity instance and may still be attached to an earlier
     * parent when onCreate runs.
     */
    public static View splashView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects requestWindowFeature once
        // content has been added.
        setupFullscreenWindow();
        setContentView(R.layout.activity_coinsplash);
        adController = new TimedSplashAdController(this, splashDurationMs);
        if(splashView != null){
            try {
                //Detach splashView from its current parent
                ViewGroup parent = (ViewGroup)splashView.getParent();
                // A view can have only one parent, and adding it while it is still attached
                // elsewhere throws, so it is detached first.
                if(parent != null)
                    parent.removeView(splashView);
                //Add splashView to container
                ViewGroup rootView = findViewById(R.id.ly_root);
                rootView.addView(splashView);
            }catch (Exception e){
                // On any failure, such as a missing ly_root, the screen is shown without the view
                // instead of crashing.
                e.printStackTrace();
            }
        }
    }

    private void setupFullscreenWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        getWindow().setBackgroundDrawable(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        adController.resume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        adController.pause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key, so the default finish never happens.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
