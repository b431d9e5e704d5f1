/*
 * A ScrollView that lets a caller-supplied check stop it from intercepting touches, and that
 * reports each new vertical scroll offset to a listener. While topAction returns true, touches go
 * to the children instead of starting a scroll here. Otherwise the ScrollView decides as usual.
 * Both hooks start null and are optional.
 */
package com.oh.app.main.forecast.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class CustomScrollView extends ScrollView {

    public Function0<Boolean> topAction;
    public ScrollChangedListener scrollListener;

    public CustomScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        Function0<Boolean> action = this.topAction;
        Boolean result = null;
        if (action != null) {
            result = action.invoke();
        }
        // A missing action or a null result counts as false, so interception then works normally.
        boolean isTop = result != null && result;
        // Touches are not intercepted while the top action reports true.
        return !isTop && super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        ScrollChangedListener scrollChangedListener = this.scrollListener;
        if (scrollChangedListener != null) {
            // Only the new vertical offset is passed on; horizontal values are dropped.
            scrollChangedListener.onScrolled(t);
        }
    }

    public final void setIsTopAction(Function0<Boolean> isTopAction) {
        Intrinsics.checkNotNullParameter(isTopAction, "isTopAction");
        // Replaces any earlier check; it is read again on every intercepted touch.
        this.topAction = isTopAction;
    }

    public final void setScrollChangedListener(ScrollChangedListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.scrollListener = listener;
    }

    /** Whether the view is scrolled down from its top. */
    public boolean isScrolled() {
        return getScrollY() > 0;
    }

    public interface ScrollChangedListener {
        void onScrolled(int scrollY);
    }
}
