/*
 * Hosts the home page header: a ViewPager of page views with a title area and two dot indicators.
 * The constructor looks up the child views, creates a single CleanViewModel page that draws into
 * the gradient and label views, adds it to pageViews and wires the pager's adapter and page-change
 * listener. updateIndicator sets title and dot alpha from the page count and the selected page.
 * Callers supply behaviour through setCleanAction, which is forwarded to the page, and
 * setDetailAction, which is stored here.
 */
package com.oh.app.modules.clean.center;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.quarivik.warmweather.home.BasePagerAdapter;
import com.quarivik.warmweather.home.CleanViewModel;
import com.quarivik.warmweather.home.DetailClickListener;
import kotlin.jvm.functions.Function0;
import com.quarivik.warmweather.home.HomeMainPresenter;
import com.quarivik.warmweather.home.HomePageChangeListener;
import kotlin.jvm.internal.Intrinsics;
import com.quarivik.warmweather.home.Transformer;
import com.quarivik.warmweather.home.UnitValue;
import com.oh.app.R;
import com.oh.app.view.GradientView;

import java.util.ArrayList;

public final class HomeMainView extends ConstraintLayout {

    /**
     * Pages shown by the pager; updateIndicator reads its size to decide whether dots are shown.
     * The constructor adds exactly one page.
     */
    public final ArrayList<View> pageViews = new ArrayList<>(2);

    public GradientView gradientView;
    public ViewPager viewPager;
    public TextView descLabel;
    public TextView detailLabel;
    public ViewGroup titleContainer;
    public View dotView1;
    public View dotView2;

    /**
     * Null until setDetailAction is called.
     */
    public Function0<UnitValue> detailAction;
    public CleanViewModel homeCleanView;
    public BasePagerAdapter pagerAdapter;

    public HomeMainView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.main_home_main_view, this, true);

        View findViewById;
        // Each lookup is checked with Kotlin's non-null intrinsic, so a missing id throws at once
        // with the quoted expression in the message. A view of the wrong type fails at the cast
        // instead.
        findViewById = view.findViewById(R.id.background_view);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.background_view)");
        this.gradientView = (GradientView) findViewById;
        findViewById = view.findViewById(R.id.view_pager);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.view_pager)");
        this.viewPager = (ViewPager) findViewById;
        findViewById = view.findViewById(R.id.scan_bottom_label);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.scan_bottom_label)");
        this.descLabel = (TextView) findViewById;
        findViewById = view.findViewById(R.id.clickToDetailTextView);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.clickToDetailTextView)");
        this.detailLabel = (TextView) findViewById;
        findViewById = view.findViewById(R.id.title_container);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.title_container)");
        this.titleContainer = (ViewGroup) findViewById;
        findViewById = view.findViewById(R.id.main_dot_view_1);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.main_dot_view_1)");
        this.dotView1 = findViewById;
        findViewById = view.findViewById(R.id.main_dot_view_2);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.main_dot_view_2)");
        this.dotView2 = findViewById;
        detailLabel.setOnClickListener(new DetailClickListener(this));

        CleanViewModel homeCleanView;
        // Created only after the lookups because it takes the gradient and both labels.
        // MATCH_PARENT makes it fill the pager page.
        homeCleanView = new CleanViewModel(getContext(), this.gradientView, this.descLabel, this.detailLabel);
        homeCleanView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.homeCleanView = homeCleanView;
        this.pageViews.add(homeCleanView);

        // Init ViewPager.
        HomeMainPresenter adapter = new HomeMainPresenter(this);
        this.pagerAdapter = adapter;

        viewPager.setAdapter(adapter);
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
        viewPager.addOnPageChangeListener(new HomePageChangeListener(this));

        // Sets the initial indicator state; with the single page added above, the title is opaque
        // and both dots are hidden.
        updateIndicator(0);
    }

    /**
     * Static entry point that just forwards to updateIndicator on the given view.
     */
    public static final void refreshIndicator(HomeMainView homeMainView, int i) {
        homeMainView.updateIndicator(i);
    }

    /**
     * With one page, both dots are hidden whatever i is. Otherwise, i = 0 shows the title with dot
     * 1 at full alpha and dot 2 at 0.48. Any other i, such as 1, hides the title and swaps the dot
     * alphas.
     */
    public final void updateIndicator(int i) {
        if (pageViews.size() == 1) {
            titleContainer.setAlpha(1f);
            dotView1.setAlpha(0.0f);
            dotView2.setAlpha(0.0f);
        } else {
            if (i == 0) {
                titleContainer.setAlpha(1.0f);
                dotView1.setAlpha(1.0f);
                dotView2.setAlpha(0.48f);
            } else {
                titleContainer.setAlpha(0.0f);
                dotView1.setAlpha(0.48f);
                dotView2.setAlpha(1.0f);
            }
        }
    }

    /**
     * Rejects a null action with an exception, then hands it to the clean page; the page must
     * already exist, which the constructor guarantees.
     */
    public final void setCleanAction(final Transformer action) {
        Intrinsics.checkNotNullParameter(action, "action");
        CleanViewModel cleanViewModel = this.homeCleanView;
        cleanViewModel.setCleanAction(action);
    }

    /**
     * Rejects a null action; otherwise only stores it in detailAction.
     */
    public final void setDetailAction(final Function0<UnitValue> action) {
        Intrinsics.checkNotNullParameter(action, "action");
        this.detailAction = action;
    }

}
