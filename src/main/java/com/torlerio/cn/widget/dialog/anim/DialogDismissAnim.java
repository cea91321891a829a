/*
 * Fade-out animation taking alpha from fully opaque to transparent over 200 milliseconds.
 */
package com.torlerio.cn.widget.dialog.anim;

import android.view.animation.AlphaAnimation;

/**
 * 对话框消失动画：淡出
 */
public class DialogDismissAnim extends AlphaAnimation {

    public DialogDismissAnim() {
        super(1f, 0f);
        setDuration(200);
    }
}
