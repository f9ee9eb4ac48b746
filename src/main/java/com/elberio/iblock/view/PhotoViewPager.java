/*
 * Subclasses ViewPager with only the two standard constructors, so it inflates from XML and
 * behaves exactly like ViewPager.
 */
package com.elberio.iblock.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager that pages through full-screen photos.
 */
public class PhotoViewPager extends ViewPager {

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
