/*
 * Confirm dialog with a title that can be toggled, a content text, and a left and a right button,
 * all configured by chained setters before show. A button click looks up its listener by button
 * index in the array set through setOnBtnClickL. An optional show animation plays on the root view
 * after the dialog appears.
 */
package com.torlerio.cn.widget.dialog.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torlerio.cn.R;
import com.torlerio.cn.widget.dialog.AppDialog;
import com.torlerio.cn.widget.dialog.anim.DialogDismissAnim;
import com.torlerio.cn.widget.dialog.anim.DialogShowAnim;
import com.torlerio.cn.widget.dialog.listener.OnBtnClickListener;

/**
 * 提示框：标题、内容和左右两个按钮，按钮回调按 setOnBtnClickL 的参数顺序对应
 */
public class ConfirmDialog extends AppDialog implements View.OnClickListener {
    private final View rootView;
    private final TextView titleText;
    private final TextView contentText;
    private final TextView[] buttons;
    /**
     * Starts empty, so until setOnBtnClickL is called both buttons just dismiss.
     */
    private OnBtnClickListener[] listeners = {};
    private DialogShowAnim showAnim;
    private DialogDismissAnim dismissAnim;

    public ConfirmDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_confirm);
        rootView = findViewById(R.id.confirm_root);
        titleText = (TextView) findViewById(R.id.confirm_title);
        contentText = (TextView) findViewById(R.id.confirm_content);
        buttons = new TextView[]{(TextView) findViewById(R.id.confirm_left), (TextView) findViewById(R.id.confirm_right)};
        for (TextView button : buttons) {
            button.setOnClickListener(this);
        }
    }

    public ConfirmDialog isTitleShow(boolean show) {
        titleText.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public ConfirmDialog content(String content) {
        contentText.setText(content);
        return this;
    }

    public ConfirmDialog contentTextSize(float size) {
        contentText.setTextSize(size);
        return this;
    }

    /**
     * Texts go to the buttons in order, left then right; only two buttons exist, so pass at most
     * two texts.
     */
    public ConfirmDialog btnText(String... texts) {
        for (int i = 0; i < texts.length; i++) {
            buttons[i].setText(texts[i]);
        }
        return this;
    }

    public ConfirmDialog showAnim(DialogShowAnim anim) {
        showAnim = anim;
        return this;
    }

    /** 退出动画只保存，关闭时直接关闭 */
    public ConfirmDialog dismissAnim(DialogDismissAnim anim) {
        dismissAnim = anim;
        return this;
    }

    public void setOnBtnClickL(OnBtnClickListener... listeners) {
        this.listeners = listeners;
    }

    @Override
    public void show() {
        // The dialog is shown first so that rootView is attached when the animation starts.
        super.show();
        if (showAnim != null) {
            rootView.startAnimation(showAnim);
        }
    }

    /** 不经过动画，直接关闭 */
    public void superDismiss() {
        super.dismiss();
    }

    /**
     * 没有设置回调的按钮直接关闭对话框
     */
    @Override
    public void onClick(View v) {
        // Index 0 is the left button and 1 the right. With setOnBtnClickL(a) alone, the left
        // button runs a and the right one dismisses, since index 1 is not below length 1.
        int index = v == buttons[0] ? 0 : 1;
        if (index < listeners.length) {
            // A listener runs instead of the dismiss, so closing the dialog is then up to it.
            listeners[index].onBtnClick();
        } else {
            dismiss();
        }
    }
}
