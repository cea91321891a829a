// Stand-in for the image picker's ImagePicker: the settings ImageGridActivity reads (loader, camera tile, how many to pick).
package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;

/**
 * One shared instance holds the picker settings; setCrop here ignores its argument, unlike the
 * library, where it switches cropping.
 */
public class ImagePicker {
    /** ImageGridActivity 选好后返回的结果码与图片列表的 extra 名 */
    public static final int RESULT_CODE_ITEMS = 1004;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";

    private static ImagePicker instance;
    private ImageLoader imageLoader;
    private boolean showCamera;
    private int selectLimit = 9;

    public static synchronized ImagePicker getInstance() {
        if (instance == null) instance = new ImagePicker();
        return instance;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    /** 不裁剪：应用只传 false，选图后原图直接返回 */
    public void setCrop(boolean crop) {
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }
}
