/*
 * A single shared instance draws bitmaps into ImageViews with rounded corners. The corner radius
 * is state on that instance. setCorner sets it and returns the instance for chaining, and the
 * radius stays in effect for every later display call.
 */
package com.elberio.iblock.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

/**
 * 显示圆角图片
 */
public class ImageLoader {

    private static ImageLoader instance;

    /**
     * Corner radius in dp used by display.
     */
    private int corner;

    private ImageLoader() {

    }

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public ImageLoader setCorner(int corner) {
        this.corner = corner;
        return this;
    }

    public void display(Context context, ImageView imageView, Bitmap bitmap) {
        if (imageView == null || bitmap == null) {
            return;
        }
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
        // corner is in dp and converted here, so 8 dp at density 2 gives a 16 px radius, and 0
        // gives square corners.
        drawable.setCornerRadius(DensityUtils.dp2px(corner));
        imageView.setImageDrawable(drawable);
    }
}
