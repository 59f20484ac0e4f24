/*
 * Marks itself clickable so it gets pressed states, and wraps the background read from XML as the
 * content of a RippleDrawable that ripples in translucent black.
 */
package com.torlarex.apptools.views.rippleview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A clickable layout that ripples over its background while pressed.
 */
public class RippleView extends RelativeLayout {

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setBackground(new RippleDrawable(ColorStateList.valueOf(0x55000000), getBackground(), null));
    }
}
