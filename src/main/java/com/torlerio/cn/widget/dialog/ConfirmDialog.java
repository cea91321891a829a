/*
 * Two-button confirm dialog built on the dialog_confirm layout, with its title hidden. The setters
 * return the dialog for chaining. Each button is routed to its own ConfirmClickListener, and a
 * button without one dismisses the dialog.
 */
package com.torlerio.cn.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torlerio.cn.R;

/**
 * 确认框：内容 + 取消、确定两个按钮
 */
public class ConfirmDialog extends AppDialog implements View.OnClickListener {
    private final TextView contentText;
    private final TextView cancelButton;
    private final TextView confirmButton;
    private ConfirmClickListener cancelListener;
    private ConfirmClickListener confirmListener;

    public ConfirmDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_confirm);
        findViewById(R.id.confirm_title).setVisibility(View.GONE);
        contentText = (TextView) findViewById(R.id.confirm_content);
        cancelButton = (TextView) findViewById(R.id.confirm_left);
        confirmButton = (TextView) findViewById(R.id.confirm_right);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    public ConfirmDialog setContentText(String text) {
        contentText.setText(text);
        return this;
    }

    public ConfirmDialog setCancelText(String text) {
        cancelButton.setText(text);
        return this;
    }

    public ConfirmDialog setConfirmText(String text) {
        confirmButton.setText(text);
        return this;
    }

    /**
     * GONE takes the cancel button out of layout rather than only hiding it.
     */
    public ConfirmDialog showCancelButton(boolean show) {
        cancelButton.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public ConfirmDialog setCancelClickListener(ConfirmClickListener listener) {
        cancelListener = listener;
        return this;
    }

    public ConfirmDialog setConfirmClickListener(ConfirmClickListener listener) {
        confirmListener = listener;
        return this;
    }

    /**
     * 没有设置回调的按钮直接关闭对话框
     */
    @Override
    public void onClick(View v) {
        // Buttons are told apart by identity; any view other than cancelButton counts as confirm.
        ConfirmClickListener listener = v == cancelButton ? cancelListener : confirmListener;
        if (listener == null) {
            dismiss();
        } else {
            // A set listener replaces the default dismiss, so it must close the dialog itself,
            // through the dialog it receives, if that is wanted.
            listener.onClick(this);
        }
    }
}
