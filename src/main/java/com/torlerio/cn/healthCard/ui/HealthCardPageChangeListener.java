/*
 * Keeps the tab strip in step with the page the user swiped to, and puts page 2 behind a stored
 * login token. With a token, the token is copied into ConstantUtil.TOKEN and the page becomes the
 * current tab. Without one, every other page is selected normally, while page 2 opens the login
 * screen for a result with request code 1.
 */
package com.torlerio.cn.healthCard.ui;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.torlerio.cn.common.ConstantUtil;
import com.torlerio.cn.login.ui.LoginActivity;
import com.torlerio.cn.util.SharedPrefUtil;

class HealthCardPageChangeListener implements ViewPager.OnPageChangeListener {
    final HealthCardFragment fragment;

    HealthCardPageChangeListener(HealthCardFragment healthCardFragment) {
        this.fragment = healthCardFragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The token is read with "" as its default, and both null and empty count as logged out.
        String token = (String) SharedPrefUtil.get(this.fragment.getActivity(), "token", "");
        if (token == null || token.isEmpty()) {
            // Not logged in: the third page requires login
            if (position != 2) {
                this.fragment.currentTab = position;
                this.fragment.tabLayout.setCurrentTab(position);
                return;
            }
            this.fragment.intent = new Intent(this.fragment.getActivity(), LoginActivity.class);
            // The pager has already moved to page 2 at this point. Here currentTab and the tab
            // strip are left on the previous position.
            this.fragment.startActivityForResult(this.fragment.intent, 1);
            return;
        }
        ConstantUtil.TOKEN = token;
        this.fragment.currentTab = position;
        this.fragment.tabLayout.setCurrentTab(position);
    }
}
