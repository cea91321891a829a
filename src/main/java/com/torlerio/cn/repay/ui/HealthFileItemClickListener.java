/*
 * Single-choice selection of a health file. A click marks only that position "true" in
 * checkedFlags and redraws the list. It then replaces selectedRecordIds and selectedTypes with
 * that file's id and type.
 */
package com.torlerio.cn.repay.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.torlerio.cn.R;

class HealthFileItemClickListener implements AdapterView.OnItemClickListener {

    final ApplyRecoupActivity activity;

    HealthFileItemClickListener(ApplyRecoupActivity owner) {
        this.activity = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every flag is reset first, so checkedFlags must hold at least as many entries as
        // healthFiles, or set throws.
        for (int i = 0; i < activity.healthFiles.size(); i++) {
            activity.checkedFlags.set(i, "false");
        }

        ImageView checkIcon = (ImageView) view.findViewById(R.id.file_check);
        String recordId = activity.healthFiles.get(position).getHealthRecordId();
        String type = activity.healthFiles.get(position).getType();
        activity.checkedFlags.set(position, "true");
        activity.healthFileAdapter.notifyDataSetChanged();
        activity.selectedRecordIds.clear();
        activity.selectedTypes.clear();
        activity.selectedRecordIds.add(recordId);
        activity.selectedTypes.add(type);

    }
}
