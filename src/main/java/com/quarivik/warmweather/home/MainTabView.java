/*
 * Bottom tab view that inflates main_tab_layout and binds its icon, Lottie animation and title
 * into a binding. The constructor must find all three child views or it throws. The selection
 * methods switch between the static icon and the playing animation and recolor the title; the
 * setters fill each bound view.
 */
package com.quarivik.warmweather.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.oh.app.R;

public final class MainTabView extends RelativeLayout {
  public MainTabLayoutBinding binding;

  public MainTabView(Context context) {
    super(context);

    // The view is inflated with attachToRoot false and then added explicitly, so childView is the
    // layout's own root and not this view.
    View childView = LayoutInflater.from(context).inflate(R.layout.main_tab_layout, this, false);
    addView(childView);

    // Tracks which view is looked up, so a missing one can be reported by name
    int missingId = R.id.icon_image_view;
    AppCompatImageView iconImageView = (AppCompatImageView) childView.findViewById(R.id.icon_image_view);
    // Each lookup runs only after the previous one succeeds. missingId therefore ends as the id of
    // the first view not found.
    if (iconImageView != null) {
      missingId = R.id.lottie_view;
      LottieAnimationView lottieView = (LottieAnimationView) childView.findViewById(R.id.lottie_view);
      if (lottieView != null) {
        missingId = R.id.title_label;
        AppCompatTextView titleLabel = (AppCompatTextView) childView.findViewById(R.id.title_label);
        if (titleLabel != null) {
          this.binding = new MainTabLayoutBinding((RelativeLayout) childView, iconImageView, lottieView, titleLabel);
          return;
        }
      }
    }
    // The id is turned into its resource name so the exception names the missing view.
    String resourceName = childView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  // Bit 2 of the mask means "highlight" was not given and defaults to true
  public static void setTabSelected(MainTabView tab, boolean active, boolean highlight, int mask) {
    if ((mask & 2) != 0) {
      highlight = true;
    }

    // Gray is the default. An active tab with highlight false keeps it.
    int colorRes = R.color.main_tab_title_gray;
    if (active) {
      TextView titleLabel = tab.binding.titleLabel;
      Context context = tab.getContext();
      if (highlight) {
        colorRes = R.color.main_tab_title_light;
      }
      titleLabel.setTextColor(ContextCompat.getColor(context, colorRes));

      ImageView lottieView = tab.binding.lottieView;
      // The active tab shows and plays the animation and hides the icon. INVISIBLE keeps the
      // icon's layout space, so the tab does not resize.
      lottieView.setVisibility(VISIBLE);

      tab.binding.lottieView.playAnimation();

      ImageView iconImageView = tab.binding.iconImageView;
      iconImageView.setVisibility(INVISIBLE);
    } else {
      tab.binding.titleLabel.setTextColor(ContextCompat.getColor(tab.getContext(), R.color.main_tab_title_gray));

      ImageView lottieView = tab.binding.lottieView;
      lottieView.setVisibility(INVISIBLE);

      // On deselect the animation is stopped and the static icon is shown again.
      tab.binding.lottieView.cancelAnimation();

      ImageView iconImageView = tab.binding.iconImageView;
      iconImageView.setVisibility(VISIBLE);
    }
  }

  public final void setTabSelected(boolean active) {
    // Mask 2 forces highlight to true. For example, setTabSelected(true) colors the title
    // main_tab_title_light.
    setTabSelected(this, active, false, 2);
  }

  public final void setIconRes(int iconRes) {
    ImageView iconImageView = this.binding.iconImageView;
    iconImageView.setImageResource(iconRes);
  }

  public final void setLottieRes(int lottieRes) {
    LottieAnimationView lottieView = this.binding.lottieView;
    lottieView.setAnimation(lottieRes);
  }

  public final void setTitle(String title) {
    TextView titleLabel = this.binding.titleLabel;
    titleLabel.setText(title);
  }
}
