/*
 * Serves the fragment's own pages to the pager. The count, each page and its title all come from
 * the fragment's fragments list and tabTitles array at the same index, so tabTitles needs at least
 * as many entries as fragments or getPageTitle throws.
 */
package com.torlerio.cn.healthCard.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class HealthCardPagerAdapter extends FragmentPagerAdapter {
    final HealthCardFragment fragment;

    public HealthCardPagerAdapter(HealthCardFragment healthCardFragment, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragment = healthCardFragment;
    }

    @Override
    public int getCount() {
        return this.fragment.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragment.fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.fragment.tabTitles[position];
    }
}
