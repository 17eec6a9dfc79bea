/*
 * Builds Universal Image Loader display options. Every variant caches in memory and on disk and
 * honours EXIF orientation; they differ only in placeholder and scale type.
 */
package com.zentadex.kujiang.util;

import com.zentadex.kujiang.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class ImageOptionsFactory {
    /**
     * 创建使用指定占位图的选项.
     */
    public static DisplayImageOptions createPlaceholderOptionsWithRes(int resId){
        // The given drawable is shown while loading, for an empty URI and on failure. No scale
        // type is set, so the library default applies.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(resId)
                .showImageForEmptyUri(resId)
                .showImageOnFail(resId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
    }

    /**
     * 创建默认占位图选项.
     */
    public static DisplayImageOptions createPlaceholderOptions(){
        // Uses the nopicture drawable for all three placeholder cases and adds EXACTLY scaling,
        // which scales images down to the target size.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.nopicture)
                .showImageForEmptyUri(R.drawable.nopicture)
                .showImageOnFail(R.drawable.nopicture)
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
    }

    /**
     * 创建无占位图的选项.
     */
    public static DisplayImageOptions createExactScaleOptions(){
        // Same caching and EXACTLY scaling, with no placeholder for loading, empty or failed
        // images.
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
    }
}
