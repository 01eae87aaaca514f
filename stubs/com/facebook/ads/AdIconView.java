/* Stand-in for Facebook Audience Network's AdIconView (ad service SDK, com.facebook.ads): a plain View in the ad's colour. */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdIconView extends View {
    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0x1E, 0x3A, 0x8A));
    }
}
