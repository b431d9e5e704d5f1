/*
 * Handles the home page's buttons, with kind choosing the action and owner always used as a
 * HomePageController. Kind 0 shares the current region. Kind 1 scrolls every region page back to
 * the top and restores the top area. Kinds 2 and 3 both open city management for a result with a
 * slide transition. Any other kind throws NullPointerException.
 */
package com.quarivik.warmweather.home;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.oh.app.R;
import com.oh.app.modules.cityManager.CityManageActivity;
import com.oh.app.modules.share.ShareActivity;
import com.oh.app.repositories.region.Region;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class HomeButtonClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Cast to HomePageController on each click, so anything else passed here fails with
     * ClassCastException only when the button is clicked.
     */
    public final Object owner;

    public HomeButtonClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind != 0) {
            if (this.kind == 1) {
                RegionPagerAdapter adapter = ((HomePageController) this.owner).homePageAdapter;
                if (adapter != null) {
                    // Resets every page holder, not only the visible one, clearing both the stored
                    // scrollOffset and the list position.
                    for (Map.Entry<Integer, RegionWeatherView> entry : adapter.pageHolders.entrySet()) {
                        RegionWeatherView regionView = entry.getValue();
                        regionView.scrollOffset = 0;
                        RegionWeatherBinding binding = regionView.binding;
                        if (binding != null) {
                            binding.recyclerView.scrollToPosition(0);
                        } else {
                            // A page whose binding was never set aborts the loop with
                            // UninitializedPropertyAccessException, leaving later pages and both
                            // layouts unchanged.
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    LinearLayout linearLayout = ((HomePageController) this.owner).binding.topArea;
                    Intrinsics.checkExpressionValueIsNotNull(linearLayout, "binding.topArea");
                    // 0 is View.VISIBLE and the 8 below is View.GONE: the top area is shown again
                    // and the back-home layout is hidden.
                    linearLayout.setVisibility(0);
                    LinearLayout linearLayout2 = ((HomePageController) this.owner).binding.backHomeLayout;
                    Intrinsics.checkExpressionValueIsNotNull(linearLayout2, "binding.backHomeLayout");
                    linearLayout2.setVisibility(8);
                    return;
                }
                // Reached when homePageAdapter is null; no page or layout is touched in that case.
                Intrinsics.throwUninitializedPropertyAccessException("homePageAdapter");
                throw null;
            } else if (this.kind == 2) {
                Analytics.track("add_city_clicked", null);
                // Request code 1003 identifies this launch when the result comes back, and
                // overridePendingTransition must follow the start call directly to apply to this
                // transition.
                Intent intent = new Intent(((HomePageController) this.owner).activity, CityManageActivity.class);
                ((HomePageController) this.owner).activity.startActivityForResult(intent, 1003);
                ((HomePageController) this.owner).activity.overridePendingTransition(R.anim.animation_slide_in_from_left, R.anim.animation_slide_out_to_right);
            } else if (this.kind == 3) {
                Analytics.track("add_city_clicked", null);
                Intent intent2 = new Intent(((HomePageController) this.owner).activity, CityManageActivity.class);
                ((HomePageController) this.owner).activity.startActivityForResult(intent2, 1003);
                ((HomePageController) this.owner).activity.overridePendingTransition(R.anim.animation_slide_in_from_left, R.anim.animation_slide_out_to_right);
            } else {
                throw null;
            }
        } else {
            Analytics.track("main_page_share_clicked", null);
            // Without a current region, only the analytics event is recorded and no screen opens.
            Region region = ((HomePageController) this.owner).currentRegion();
            if (region != null) {
                Intent intent3 = new Intent(((HomePageController) this.owner).activity, ShareActivity.class);
                intent3.putExtra("EXTRA_CURRENT_REGION", region);
                ((HomePageController) this.owner).activity.startActivity(intent3);
            }
        }
    }
}
