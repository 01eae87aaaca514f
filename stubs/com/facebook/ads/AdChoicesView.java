/* Stand-in for Facebook Audience Network's AdChoicesView (ad service SDK, com.facebook.ads): a plain grey View. */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdChoicesView extends View {
    public AdChoicesView(Context context, NativeBannerAd ad, boolean expandable) {
        super(context);
        setBackgroundColor(Color.GRAY);
    }
}
