/*
 * Wraps one content view, taken as the last child, and a header added at index 0. Touch handling
 * moves both by one shared offset: the content slides down by it and the header rides just above.
 * A refresh starts when the finger is released with the offset at or past the header height.
 * setHeader and setListener must be called before the first pull, and onFinishFreshAndLoad ends
 * the refresh.
 */
package com.torlerio.cn.widget.pulltorefresh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.torlerio.cn.widget.pulltorefresh.header.PullRefreshHeader;

/**
 * 下拉刷新容器：包住唯一的内容子控件，内容到顶后继续下拉超过头部高度并松手即刷新
 */
public class SpringView extends FrameLayout {

	/**
	 * FOLLOW：头部跟随内容一起下移
	 */
	public enum Type {
		FOLLOW
	}

	private OnFreshListener listener;
	private PullRefreshHeader header;
	private Type type = Type.FOLLOW;
	private final int touchSlop;
	private float downY;
	private float offset;
	private boolean refreshing;

	public SpringView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setListener(OnFreshListener listener) {
		this.listener = listener;
	}

	public void setHeader(PullRefreshHeader header) {
		this.header = header;
		addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setType(Type type) {
		this.type = type;
	}

	/**
	 * 刷新结束，收起头部
	 */
	public void onFinishFreshAndLoad() {
		refreshing = false;
		header.setText("下拉刷新");
		moveTo(0);
	}

	private void moveTo(float offset) {
		this.offset = offset;
		getChildAt(getChildCount() - 1).setTranslationY(offset);
		// The header sits at offset minus its height: at 0 it is entirely above the content, and
		// at its own height it is fully shown.
		header.setTranslationY(offset - header.getHeight());
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Reapplied after layout because the header height, and so its translation, is known only
		// then.
		moveTo(offset);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
			// 内容已到顶且向下拉时接管触摸
			return !refreshing && ev.getY() - downY > touchSlop
					&& !getChildAt(getChildCount() - 1).canScrollVertically(-1);
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (refreshing) {
			// Touches are consumed and ignored while refreshing.
			return true;
		}
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_MOVE:
				// Half of the finger travel, never negative. With a 120px header, a 300px pull
				// gives 150, past the threshold; a 200px pull gives 100, which snaps back to 0 on
				// release.
				moveTo(Math.max(0, (ev.getY() - downY) / 2));
				header.setText(offset >= header.getHeight() ? "释放立即刷新" : "下拉刷新");
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (offset >= header.getHeight()) {
					refreshing = true;
					header.setText("正在刷新...");
					moveTo(header.getHeight());
					listener.onRefresh();
				} else {
					moveTo(0);
				}
				break;
		}
		return true;
	}
}
