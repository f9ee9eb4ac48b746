/*
 * Adds nothing to CircleTransform; getId returns this class's own name, so Glide caches its
 * results apart.
 */
package com.elberio.iblock.view.glide;

import android.content.Context;

import com.elberio.iblock.view.transform.CircleTransform;

/**
 * Crops a head photo to a circle.
 */
public class HeadPhotoTransform extends CircleTransform {

    public HeadPhotoTransform(Context context) {
        super(context);
    }
}
