/*
 * Dialog whose window title feature is removed at construction, so subclasses set their content
 * only after super().
 */
package com.torlerio.cn.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * 无标题的对话框，内容由调用方通过 getWindow() 设置
 */
public class AppDialog extends Dialog {

    public AppDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
