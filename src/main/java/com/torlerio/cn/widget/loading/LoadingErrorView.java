/*
 * Swaps a target view for an error panel in the target's parent and back again. Each instance
 * creates that panel lazily and reuses it.
 */
package com.torlerio.cn.widget.loading;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.torlerio.cn.R;

/**
 * 加载失败页：在父布局中用提示文字和按钮替换目标控件，restore() 换回目标控件
 */
public class LoadingErrorView {
    private final View target;
    private View errorView;

    public LoadingErrorView(View target) {
        this.target = target;
    }

    public void showError(String msg, String buttonText, View.OnClickListener listener) {
        if (errorView == null) {
            // Inflated without a parent because replace gives it the target's layout params.
            errorView = LayoutInflater.from(target.getContext()).inflate(R.layout.layout_loading_error, null);
        }
        ((TextView) errorView.findViewById(R.id.error_msg)).setText(msg);
        Button button = (Button) errorView.findViewById(R.id.error_btn);
        button.setText(buttonText);
        button.setOnClickListener(listener);
        // If the error panel is already showing, the target has no parent and replace does
        // nothing, so only the message, button label and listener change.
        replace(target, errorView);
    }

    public void restore() {
        if (errorView != null) {
            replace(errorView, target);
        }
    }

    /** from 不在布局中时（已经替换过）不做处理 */
    private static void replace(View from, View to) {
        ViewGroup parent = (ViewGroup) from.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(from);
            parent.removeViewAt(index);
            // The same index and params keep the swapped-in view at the old position and size.
            parent.addView(to, index, from.getLayoutParams());
        }
    }
}
