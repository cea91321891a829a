/*
 * Handles taps on the tab strip by moving the pager, using the same login check as the page-change
 * listener. A stored token is copied into ConstantUtil.TOKEN and the tab's page is shown. With no
 * token, tab 2 opens the login screen for a result with request code 1 instead, and every other
 * tab is shown as usual.
 */
package com.torlerio.cn.healthCard.ui;

import android.content.Intent;

import com.torlerio.cn.common.ConstantUtil;
import com.torlerio.cn.login.ui.LoginActivity;
import com.torlerio.cn.util.SharedPrefUtil;
import com.torlerio.cn.widget.bottomtab.library.listener.OnTabSelectListener;

class HealthCardTabSelectListener implements OnTabSelectListener {
    final HealthCardFragment fragment;

    HealthCardTabSelectListener(HealthCardFragment healthCardFragment) {
        this.fragment = healthCardFragment;
    }

    @Override
    public void onTabReselect(int position) {
    }

    @Override
    public void onTabSelect(int position) {
        String token = (String) SharedPrefUtil.get(this.fragment.getActivity(), "token", "");
        if (token == null || token.isEmpty()) {
            // Not logged in: the third tab requires login
            if (position != 2) {
                this.fragment.currentTab = position;
                this.fragment.viewPager.setCurrentItem(position);
                return;
            }
            this.fragment.intent = new Intent(this.fragment.getActivity(), LoginActivity.class);
            // Neither currentTab nor the pager changes here, so the previous page stays visible
            // while login runs.
            this.fragment.startActivityForResult(this.fragment.intent, 1);
            return;
        }
        // ConstantUtil.TOKEN is refreshed on every switch made while logged in.
        ConstantUtil.TOKEN = token;
        this.fragment.currentTab = position;
        this.fragment.viewPager.setCurrentItem(position);
    }
}
