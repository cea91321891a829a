package com.torlerio.cn;

/**
 * 自定义控件的属性数组（res/values/attrs.xml）
 */
public final class AttrStyleables {
    /** 0：indicator 类型，1：indicator_color 颜色 */
    public static final int[] AVLoadingIndicatorView = R.styleable.AVLoadingIndicatorView;
}
