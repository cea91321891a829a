/*
 * Called with the ConfirmDialog itself, so the handler can dismiss or reuse it.
 */
package com.torlerio.cn.widget.dialog;

/**
 * 确认框按钮点击回调
 */
public interface ConfirmClickListener {
    void onClick(ConfirmDialog dialog);
}
