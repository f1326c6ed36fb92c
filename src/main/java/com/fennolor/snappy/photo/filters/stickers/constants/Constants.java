/*
 * One shared set of image loader display options, built from the library's simple defaults.
 */
package com.fennolor.snappy.photo.filters.stickers.constants;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class Constants {
    public static final DisplayImageOptions options = DisplayImageOptions.createSimple();
}
