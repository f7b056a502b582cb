/*
 * Stand-in for the vivo ad SDK (ad service): the view of a template ad. It is a plain solid
 * block in the ad's colour, full width and as tall as the ad.
 */
package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class VivoNativeExpressView extends FrameLayout {

    public VivoNativeExpressView(Context context, int color, int heightDp) {
        super(context);
        setBackgroundColor(color);
        int height = (int) (heightDp * context.getResources().getDisplayMetrics().density);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }
}
