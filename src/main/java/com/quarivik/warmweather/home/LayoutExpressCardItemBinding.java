/*
 * Keeps the ad card's root, its bottom line and bottom offset views and the FrameLayout that holds
 * the ad. There is no lookup here, so each field is exactly the view handed to the constructor,
 * null included.
 */
package com.quarivik.warmweather.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/** View binding of res/layout/layout_express_card_item.xml; ExpressAdItem looks the views up itself. */
public final class LayoutExpressCardItemBinding {
    public final LinearLayout root;
    public final View adBottomLine;
    public final View adBottomOffset;
    public final FrameLayout adContainer;

    public LayoutExpressCardItemBinding(LinearLayout root, View adBottomLine, View adBottomOffset, FrameLayout adContainer) {
        this.root = root;
        this.adBottomLine = adBottomLine;
        this.adBottomOffset = adBottomOffset;
        this.adContainer = adContainer;
    }

    public LinearLayout getRoot() {
        return root;
    }
}
