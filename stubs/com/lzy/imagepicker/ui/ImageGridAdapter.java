// Stand-in for the image picker's grid adapter: the camera tile first (when asked for), then each image with its check mark.
package com.lzy.imagepicker.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.torlerio.cn.R;

import java.util.List;

/**
 * Places the camera tile first when the shared picker shows the camera, as a null item with its
 * check box hidden, and each image after it, checked while it is selected.
 */
class ImageGridAdapter extends BaseAdapter {
    private final ImageGridActivity activity;
    private final List<ImageItem> images;
    private final int cameraCount = ImagePicker.getInstance().isShowCamera() ? 1 : 0;

    ImageGridAdapter(ImageGridActivity activity, List<ImageItem> images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public int getCount() {
        return cameraCount + images.size();
    }

    /** 相机格子为 null */
    @Override
    public ImageItem getItem(int position) {
        return position < cameraCount ? null : images.get(position - cameraCount);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position < cameraCount ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.imagepicker_item, parent, false);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.imagepicker_image);
        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.imagepicker_check);
        ImageItem item = getItem(position);
        if (item == null) {
            imageView.setImageResource(android.R.drawable.ic_menu_camera);
            checkBox.setVisibility(View.GONE);
        } else {
            ImagePicker.getInstance().getImageLoader().displayImage(activity, item.path, imageView);
            checkBox.setChecked(activity.selected.contains(item));
        }
        return convertView;
    }
}
