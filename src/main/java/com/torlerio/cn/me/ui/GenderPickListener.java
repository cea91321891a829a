package com.torlerio.cn.me.ui;

import com.torlerio.cn.widget.citypicker.OptionPickListener;

class GenderPickListener implements OptionPickListener {
    final MyProfileActivity profileActivity;
    GenderPickListener(MyProfileActivity profileActivity){
        this.profileActivity = profileActivity;
    }

    @Override
    public void onOptionPicked(String option) {
        // sexIndex must be set before updateSex, because MyProfileHandler case 3 reads it when the
        // reply arrives. Any other option sends nothing.
        if ("男".equals(option)) {
            profileActivity.sexIndex = 0;
            profileActivity.updateSex("男");
        } else if ("女".equals(option)) {
            profileActivity.sexIndex = 1;
            profileActivity.updateSex("女");
        }

    }

}
