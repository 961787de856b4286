package com.dradalio.mixiaoshu.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtil {
    /**
     * Loads the url cropped to a circle, showing the placeholder until it arrives or if it fails.
     */
    public static void showCircular(Context context, String url, ImageView imageView, int placeholder) {
        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }
}
