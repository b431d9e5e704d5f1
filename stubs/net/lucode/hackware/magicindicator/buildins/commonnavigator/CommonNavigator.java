// Stand-in for MagicIndicator's CommonNavigator: a horizontal scrolling row with one title per
// page; the selected page's title is the selected one.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private final LinearLayout titleContainer;

    public CommonNavigator(Context context) {
        super(context);
        HorizontalScrollView scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        titleContainer = new LinearLayout(context);
        scrollView.addView(titleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        titleContainer.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            titleContainer.addView(adapter.getTitleView(getContext(), i),
                    new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Empty here, while CommonNavigator moves its indicator and title colours as the pages scroll.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            titleContainer.getChildAt(i).setSelected(i == position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
