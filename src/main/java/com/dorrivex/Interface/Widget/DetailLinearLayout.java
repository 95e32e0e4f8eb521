/*
 * A LinearLayout subclass that adds no behaviour, offering only the code and XML-inflation
 * constructors.
 */
package com.dorrivex.Interface.Widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class DetailLinearLayout extends LinearLayout {

    public DetailLinearLayout(Context context) {
        super(context);

    }
    public DetailLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }



}
