/*
 * Toggles selection of a health card in the list, using the row's tip view visibility as the
 * selected flag. Selecting adds the card id to settlementModes and its current value to
 * reimbursableWorth. Deselecting reverses both. In either case updateMoney then refreshes the
 * shown amounts.
 */
package com.torlerio.cn.repay.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlerio.cn.R;

import java.math.BigDecimal;

class CardPackageItemClickListener implements AdapterView.OnItemClickListener {

    final ApplyRecoupActivity activity;

    CardPackageItemClickListener(ApplyRecoupActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ImageView iv = (ImageView) view.findViewById(R.id.file_uncheck);
        TextView tips=(TextView)view.findViewById(R.id.kb_tips);

        String cardPackageId = activity.kaoBaoTops.get(position).getCardPackageId();
        // The value is held as a BigDecimal, so adding and later removing the same card leaves the
        // total exactly as it was.
        BigDecimal cardValue = new BigDecimal(activity.kaoBaoTops.get(position).getCurrentValueTotal());
        // GONE means unselected; the selection state lives only in the row views.
        if(tips.getVisibility()==View.GONE) {
            tips.setVisibility(View.VISIBLE);
            iv.setImageResource(R.mipmap.groupselect);
            activity.settlementModes.add(cardPackageId);
            activity.reimbursableWorth=activity.reimbursableWorth.add(cardValue);
            activity.updateMoney();
        }else{
            tips.setVisibility(View.GONE);
            iv.setImageResource(R.mipmap.groupunselect);
            activity.settlementModes.remove(cardPackageId);
            activity.reimbursableWorth=activity.reimbursableWorth.subtract(cardValue);
            activity.updateMoney();
        }
    }
}
