/*
 * Loads an image from a URL string into a SimpleDraweeView through a newly built Fresco
 * controller.
 */
package com.torlerio.cn.util;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Fresco 图片加载
 */
public class FrescoUtils {

    public static void frescoDisplayImage(SimpleDraweeView draweeView, String url) {
        // Animated images start playing once loaded, and the new controller replaces whatever the
        // view had before.
        draweeView.setController(Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse(url))
                .setAutoPlayAnimations(true)
                .build());
    }
}
