/*
 * Adds nothing to AppCompatActivity, so subclasses get only its behaviour.
 */
package com.peldelin.todolist.task.ui.activity.base;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
