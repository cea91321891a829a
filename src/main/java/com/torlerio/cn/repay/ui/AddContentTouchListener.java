/*
 * Keeps the parent from taking over touches on the add_content view during a gesture, and gives
 * that control back on ACTION_UP.
 */
package com.torlerio.cn.repay.ui;

import android.view.MotionEvent;
import android.view.View;

import com.torlerio.cn.R;

class AddContentTouchListener implements View.OnTouchListener {

    final ApplyRecoupActivity activity;

    AddContentTouchListener(ApplyRecoupActivity owner) {
        this.activity = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if ((v.getId() == R.id.add_content)) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_UP:
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
        }
        // Returning false leaves the event unconsumed, so the view's own scrolling and editing
        // still run.
        return false;
    }
}
