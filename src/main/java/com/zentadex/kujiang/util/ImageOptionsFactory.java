package com.zentadex.kujiang.util;

import com.zentadex.kujiang.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class ImageOptionsFactory {
    /**
     * 创建使用指定占位图的选项.
     */
    public static DisplayImageOptions createPlaceholderOptionsWithRes(int resId){
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .b(resId)
                .c(resId)
                .d(resId)
                .b(true)
                .d(true)
                .e(true)
                .build();
        return options;
    }

    /**
     * 创建默认占位图选项.
     */
    public static DisplayImageOptions createPlaceholderOptions(){
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .b(R.drawable.nopicture)
                .c(R.drawable.nopicture)
                .d(R.drawable.nopicture)
                .b(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .d(true)
                .e(true)
                .build();
        return options;
    }

    /**
     * 创建无占位图的选项.
     */
    public static DisplayImageOptions createExactScaleOptions(){
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .b(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .d(true)
                .e(true)
                .build();
        return options;
    }
}
