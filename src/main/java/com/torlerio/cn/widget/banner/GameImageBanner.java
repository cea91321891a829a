/*
 * A ViewPager banner that builds one image view per entry, cycles pages by posting itself as a
 * Runnable, and reports clicks with the current page index. setSource must run before startScroll,
 * because run reads the adapter's page count.
 */
package com.torlerio.cn.widget.banner;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torlerio.cn.common.CommonUrl;
import com.torlerio.cn.home.entity.BannerListEntity;
import com.torlerio.cn.widget.banner.base.OnBannerItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页轮播图：每 3 秒自动翻到下一张，点击回调当前位置
 */
public class GameImageBanner extends ViewPager implements Runnable, View.OnClickListener {
	private static final int SCROLL_DELAY = 3000;
	private OnBannerItemClickListener listener;

	public GameImageBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GameImageBanner setSource(List<BannerListEntity> list) {
		List<View> views = new ArrayList<>();
		for (BannerListEntity entity : list) {
			SimpleDraweeView imageView = new SimpleDraweeView(getContext());
			// The image URL is the base image URL followed by the entry's image path.
			imageView.setImageURI(Uri.parse(CommonUrl.BASEIMGURL + entity.getAdImg()));
			// Every image shares this banner as its click listener, so onClick reports the current
			// page rather than which view was clicked.
			imageView.setOnClickListener(this);
			views.add(imageView);
		}
		setAdapter(new BannerPagerAdapter(views));
		return this;
	}

	public void startScroll() {
		// Removing any pending run first stops a repeated startScroll from queuing a second cycle.
		removeCallbacks(this);
		postDelayed(this, SCROLL_DELAY);
	}

	public void setOnItemClickL(OnBannerItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// Wraps to 0 after the last page: with 3 pages, page 2 moves to page 0.
		setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount());
		// Posts itself again, so scrolling continues until the callback is removed.
		postDelayed(this, SCROLL_DELAY);
	}

	@Override
	public void onClick(View v) {
		// setOnItemClickL must be called before the first click.
		listener.onItemClick(getCurrentItem());
	}
}
