/*
 * Fade-in animation taking alpha from transparent to fully opaque over 200 milliseconds.
 */
package com.torlerio.cn.widget.dialog.anim;

import android.view.animation.AlphaAnimation;

/**
 * 对话框显示动画：淡入
 */
public class DialogShowAnim extends AlphaAnimation {

    public DialogShowAnim() {
        super(0f, 1f);
        setDuration(200);
    }
}
