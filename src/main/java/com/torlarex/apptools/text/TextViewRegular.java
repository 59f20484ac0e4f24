/*
 * Sets the typeface after the superclass has read the XML attributes, so it replaces any typeface
 * or fontFamily given in the layout.
 */
package com.torlarex.apptools.text;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView in the regular sans-serif face.
 */
public class TextViewRegular extends TextView {

    public TextViewRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
    }
}
