/*
 * Inflates the addialog_activity layout as this screen's content when it is created; it has no
 * other behaviour.
 */
package com.peldelin.todolist.task.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.peldelin.todolist.task.R;

public class AdDialogActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addialog_activity);
    }
}
