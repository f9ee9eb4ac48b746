/*
 * Same crop as CircleTransform, but its getId is this class's name, which keeps its cache entries
 * separate.
 */
package com.elberio.iblock.view.transform;

import android.content.Context;

/**
 * Crops an avatar to a circle.
 */
public class AvatarTransformation extends CircleTransform {

    public AvatarTransformation(Context context) {
        super(context);
    }
}
