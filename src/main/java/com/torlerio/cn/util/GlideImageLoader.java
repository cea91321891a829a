/*
 * Lets the image picker library draw local image files with Glide.
 */
package com.torlerio.cn.util;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

/**
 * 图片选择器用的 Glide 图片加载器
 */
public class GlideImageLoader implements com.lzy.imagepicker.loader.ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView) {
        // Glide.with(activity) ties the request to the activity's lifecycle, and
        // DiskCacheStrategy.ALL keeps both the source and the transformed image on disk.
        Glide.with(activity)
                .load(Uri.fromFile(new File(path)))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }
}
