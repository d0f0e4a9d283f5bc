/*
 * Forwards a view click to a callback together with a list position fixed when the listener is
 * made, so one callback can serve many items and tell them apart.
 */
package com.peldelin.todolist.task.listener;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    public interface ItemClickCallback {
        void onItemClick(int position, View view);
    }

    final ItemClickCallback callback;
    final int position;

    public PositionClickListener(final ItemClickCallback callback, final int arrayPosition) {
        this.callback = callback;
        this.position = arrayPosition;
    }

    @Override
    public void onClick(View v) {
        callback.onItemClick(position,v);
    }
}
