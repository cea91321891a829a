/*
 * No-argument callback for one dialog button, invoked instead of dismissing the dialog.
 */
package com.torlerio.cn.widget.dialog.listener;

/**
 * 对话框按钮点击回调
 */
public interface OnBtnClickListener {
    void onBtnClick();
}
