/*
 * Two static ways to style the status bar on API 21 and above; older versions are left unchanged.
 */
package com.torlerio.cn.widget.statusbarutil;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色设置（API 21 及以上）
 */
public class StatusBarUtil {

	/**
	 * 设置状态栏颜色，alpha 为 0-255，越大颜色越深
	 */
	public static void setColor(Activity activity, int color, int alpha) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = activity.getWindow();
			// setStatusBarColor takes effect only when the translucent flag is off and the window
			// draws the system bar backgrounds.
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			// Each channel is scaled by 1 - alpha/255 and rounded. Green 100 with alpha 102 gives
			// a factor of 0.6 and a value of 60; alpha 0 keeps the color, and alpha 255 gives
			// black.
			float a = 1 - alpha / 255f;
			window.setStatusBarColor(Color.rgb((int) (Color.red(color) * a + 0.5), (int) (Color.green(color) * a + 0.5),
					(int) (Color.blue(color) * a + 0.5)));
		}
	}

	/**
	 * 状态栏透明，页面内容（顶部图片）延伸到状态栏下面；各页顶部的 status_bg 占位补出状态栏高度
	 */
	public static void setTranslucentForImageView(Activity activity, View imageView) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = activity.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.TRANSPARENT);
			// LAYOUT_FULLSCREEN lets the content draw under the status bar, and LAYOUT_STABLE
			// keeps the reported insets stable.
			window.getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
		}
	}
}
