/*
 * Shows the CPU cooling detail screen: a list headed by a CpuInfoItem and followed by a snapshot
 * of the items PackageTracker holds, plus a flashing bottom button that starts cooling. onCreate
 * wires the views in a fixed order (root padding, toolbar, adapter, recycler, bottom button) and
 * registers a callback on PackageTracker so that the button's positive state follows the count it
 * reports. The button click, and the restrain dialog's action while the button is still positive,
 * both go through hideBottomButtonAndScroll. That method hides the button, resets the list and app
 * bar, posts the cooler animation and starts CpuCoolTask on a new thread. The back key and the
 * toolbar home button both lead to showRestrainDialog rather than closing the screen, and onStop
 * calls dismissDialog unless restraint is disabled.
 */
package com.oh.app.modules.cpucooler;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarivik.warmweather.home.RestrainAlertInfo;
import com.quarivik.warmweather.home.PackageTracker;
import com.quarivik.warmweather.home.CpuCoolTask;
import com.quarivik.warmweather.home.CpuCoolerAnimRunnable;
import kotlin.jvm.functions.Function0;
import com.quarivik.warmweather.home.CpuInfoItem;
import kotlin.jvm.internal.Intrinsics;
import com.quarivik.warmweather.home.ItemAdapter;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import com.quarivik.warmweather.home.SessionUtils;
import com.quarivik.warmweather.home.StatusBarHelper;
import com.quarivik.warmweather.home.ScreenUtils;
import com.quarivik.warmweather.home.Analytics;
import com.quarivik.warmweather.home.AbstractAdapterItem;
import com.quarivik.warmweather.home.RestrainAlertClickListener;
import kotlin.jvm.functions.Function1;
import com.quarivik.warmweather.home.BaseActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.oh.app.R;
import com.oh.app.view.BottomButtonLayout;
import com.oh.app.view.FlashButton;

import java.util.ArrayList;

public final class CpuDetailActivity extends BaseActivity {

    /**
     * Receives a top padding equal to the status bar height once the status bar is made
     * transparent.
     */
    public ViewGroup rootView;

    /**
     * The view fields below are assigned in onCreate, and the getters and static helpers throw an
     * uninitialized-property exception if they are read before that.
     */
    public Toolbar toolbar;
    public ItemAdapter<AbstractAdapterItem<?>> adapter;
    public RecyclerView recyclerView;
    public BottomButtonLayout bottomButtonLayout;
    public final ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
    public final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    /**
     * Becomes true the first time the restrain dialog is shown; after that, a back or home press
     * finishes the activity instead of showing the dialog again.
     */
    public boolean alertShown;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so the
     * delayed cooler runnable runs there.
     */
    public final Handler handler = new Handler();

    /**
     * Shared by the flash button click and the dialog's action. It requires bottomButtonLayout and
     * recyclerView to be set, and throws instead of returning when either is null.
     */
    public static final void hideBottomButtonAndScroll(final CpuDetailActivity cpuDetailActivity) {
        FrameLayout buttonLayout = cpuDetailActivity.bottomButtonLayout;
        if (buttonLayout != null) {
            buttonLayout.setVisibility(View.GONE);
            RecyclerView recyclerView = cpuDetailActivity.recyclerView;
            if (recyclerView != null) {
                final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager != null) {
                    // Jumps the list back to position 0, the CpuInfoItem header added first in
                    // onCreate, before the cooler animation starts.
                    manager.scrollToPosition(0);
                }
                AppBarLayout appBarLayout = (AppBarLayout) cpuDetailActivity.findViewById(R.id.appbar_layout);
                // The app bar is expanded without animation, so it is already fully open when the
                // runnable reads it.
                appBarLayout.setExpanded(true, false);
                // The runnable gets the app bar and the layout manager, which may be null, and
                // runs 500 ms after the button is hidden.
                cpuDetailActivity.handler.postDelayed(new CpuCoolerAnimRunnable(cpuDetailActivity, appBarLayout, manager), 500L);
                // CpuCoolTask runs on its own thread, so the caller, usually the main thread,
                // returns right away.
                new Thread(CpuCoolTask.INSTANCE).start();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("bottomButtonLayout");
        throw null;
    }

    /**
     * Shows at most one restrain dialog per activity instance. If SessionUtils reports restraint
     * disabled, or the dialog was already shown, the activity just finishes.
     */
    public final void showRestrainDialog() {
        // The action carried by the alert data. When invoked, it starts cooling only while the
        // bottom button is still positive, so it does nothing once cooling has begun or while the
        // tracker reports a count of 0.
        class RestrainDismissAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                if (CpuDetailActivity.getBottomButtonLayout(CpuDetailActivity.this).positive) {
                    CpuDetailActivity.hideBottomButtonAndScroll(CpuDetailActivity.this);
                }
                return Unit.INSTANCE;
            }

            public RestrainDismissAction() {
                super(0);
            }
        }
        // The type "CpuList" is stored in the alert data and later logged as the event's Type when
        // the dialog is viewed.
        RestrainAlertInfo alertInfo = new RestrainAlertInfo("CpuList", "手机温度过高", "手机卡顿，建议立即进行降温", "一键降温", "取消", new RestrainDismissAction());
        Intrinsics.checkNotNullParameter(this, "activity");
        Intrinsics.checkNotNullParameter(alertInfo, "data");
        Intrinsics.checkNotNullParameter(this, "activity");
        Intrinsics.checkNotNullParameter(alertInfo, "data");
        if (SessionUtils.isRestrainDisabled() || alertShown) {
            finish();
            return;
        }
        // Set before anything is inflated, so a second press made while this dialog is open takes
        // the finish path above.
        alertShown = true;
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_prevent_back, (ViewGroup) null);
        TextView titleLabel = (TextView) dialogView.findViewById(R.id.titleLabel);
        TextView contentLabel = (TextView) dialogView.findViewById(R.id.contentLabel);
        Button okButton = (Button) dialogView.findViewById(R.id.okButton);
        Button cancelButton = (Button) dialogView.findViewById(R.id.cancelButton);
        Intrinsics.checkNotNullExpressionValue(titleLabel, "titleLabel");
        titleLabel.setText(alertInfo.title);
        Intrinsics.checkNotNullExpressionValue(contentLabel, "contentLabel");
        contentLabel.setText(alertInfo.content);
        Intrinsics.checkNotNullExpressionValue(okButton, "okButton");
        okButton.setText(alertInfo.okText);
        Intrinsics.checkNotNullExpressionValue(cancelButton, "cancelButton");
        cancelButton.setText(alertInfo.cancelText);
        // All three listeners share alertInfo and this activity and differ only by their index: 0
        // for ok, 1 for the close icon and 2 for cancel.
        okButton.setOnClickListener(new RestrainAlertClickListener(0, alertInfo, this));
        ((AppCompatImageView) dialogView.findViewById(R.id.closeImageView)).setOnClickListener(new RestrainAlertClickListener(1, alertInfo, this));
        cancelButton.setOnClickListener(new RestrainAlertClickListener(2, alertInfo, this));
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(dialogView);
        // The window is sized after showing, because getWindow's layout is applied to the dialog
        // once it is displayed.
        showDialogSafely(dialog);
        Window window = dialog.getWindow();
        if (window != null) {
            // The width is the screen width minus 24 dp, and -2 is WRAP_CONTENT for the height.
            // For example, if dpToPx(24) gives 72 on a 1080 px screen, the dialog is 1008 px wide.
            window.setLayout(ScreenUtils.getScreenWidth() - SessionUtils.dpToPx(24), -2);
        }
        Analytics.logEvent("RestrainAlert_Viewed", "Type", alertInfo.type);
    }

    @Override
    public final void onBackPressed() {
        // super is never called, so back never closes this screen directly. Closing happens
        // through finish in showRestrainDialog or through the dialog's listeners.
        showRestrainDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to an empty string so that the hashCode and equals calls below work when the
        // extra is missing.
        String intentType = "";
        String entryName = getIntent().getStringExtra("EXTRA_KEY_ENTRY_NAME");
        if (entryName == null) {
            entryName = "";
        }
        // Push-arrival events are logged only for launches whose entry name is Notification.
        if (Intrinsics.areEqual(entryName, "Notification")) {
            String pushType = getIntent().getStringExtra("EXTRA_KEY_PUSH_TEST_CONTENT_STYLE");
            if (pushType == null) {
                pushType = "Error";
            }
            String pushPendingIntentType = getIntent().getStringExtra("EXTRA_KEY_PUSH_PENDING_INTENT_TYPE");
            if (pushPendingIntentType != null) {
                intentType = pushPendingIntentType;
            }
            // The hash picks a branch and equals then confirms the exact string. Any other intent
            // type, including the empty default, logs nothing.
            int hash = intentType.hashCode();
            if (hash != 181561510) {
                if (hash == 1034510986 && intentType.equals("Pending_Intent_Activity")) {
                    Analytics.logEvent("Push_Arrived", "Type", "Cpu", "Brand", Build.BRAND, "Segment_Style", pushType);
                }
            } else if (intentType.equals("Pending_Intent_Broadcast")) {
                Analytics.logEvent("Push_Arrived_Broadcast", "Type", "Cpu", "Brand", Build.BRAND, "Segment_Style", pushType);
            }
        }
        setContentView(R.layout.activity_cpu_detail);
        View viewFindViewById = findViewById(R.id.root_view);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(R.id.root_view)");
        this.rootView = (ViewGroup) viewFindViewById;
        StatusBarHelper statusBarHelper = StatusBarHelper.INSTANCE;
        StatusBarHelper helper = StatusBarHelper.with(this);
        helper.transparent();
        helper.apply();
        StatusBarHelper statusBarHelper2 = StatusBarHelper.INSTANCE;
        ViewGroup viewGroup = this.rootView;
        if (viewGroup != null) {
            // The content is padded down by the status bar height, since the transparent status
            // bar is drawn over the top of the layout.
            viewGroup.setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);
            View viewFindViewById2 = findViewById(R.id.toolbar);
            Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "findViewById<Toolbar>(R.id.toolbar)");
            Toolbar toolbar = (Toolbar) viewFindViewById2;
            this.toolbar = toolbar;
            if (toolbar != null) {
                setSupportActionBar(toolbar);
                // Index 0 is always the CpuInfoItem header. The tracker's items are copied in, so
                // later changes to PackageTracker.items do not change this adapter's list.
                ArrayList arrayList = new ArrayList();
                arrayList.add(new CpuInfoItem());
                PackageTracker tracker = PackageTracker.INSTANCE;
                arrayList.addAll(new ArrayList(PackageTracker.items));
                this.adapter = new ItemAdapter<>(arrayList);
                View viewFindViewById3 = findViewById(R.id.recycler_view);
                Intrinsics.checkNotNullExpressionValue(viewFindViewById3, "findViewById(R.id.recycler_view)");
                RecyclerView recyclerView = (RecyclerView) viewFindViewById3;
                this.recyclerView = recyclerView;
                if (recyclerView != null) {
                    ItemAdapter<AbstractAdapterItem<?>> itemAdapter = this.adapter;
                    if (itemAdapter != null) {
                        recyclerView.setAdapter(itemAdapter);
                        RecyclerView recyclerView2 = this.recyclerView;
                        if (recyclerView2 != null) {
                            recyclerView2.setLayoutManager(new LinearLayoutManager(this));
                            View viewFindViewById4 = findViewById(R.id.bottom_button_layout);
                            Intrinsics.checkNotNullExpressionValue(viewFindViewById4, "findViewById(R.id.bottom_button_layout)");
                            BottomButtonLayout bottomButtonLayout = (BottomButtonLayout) viewFindViewById4;
                            this.bottomButtonLayout = bottomButtonLayout;
                            if (bottomButtonLayout != null) {
                                // The button starts positive before the tracker callback gets a
                                // chance to report a count.
                                bottomButtonLayout.setPositive(true);
                                BottomButtonLayout bottomButtonLayout2 = this.bottomButtonLayout;
                                if (bottomButtonLayout2 != null) {
                                    FlashButton flashbtn = bottomButtonLayout2.getFlashButton();
                                    flashbtn.setText(getString(R.string.cpu_cooler_action_title));
                                    flashbtn.setRepeatCount(5);
                                    flashbtn.startFlash();
                                    // A click starts the same cooling path as the dialog, then
                                    // logs the click.
                                    flashbtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public final void onClick(View view) {
                                            CpuDetailActivity.hideBottomButtonAndScroll(CpuDetailActivity.this);
                                            Analytics.logEvent("cpu_cooldownbutton_clicked", null);
                                        }
                                    });
                                    PackageTracker tracker2 = PackageTracker.INSTANCE;
                                    // Receives a Number from PackageTracker and sets the button
                                    // positive only when it is above zero. For example, 3 gives
                                    // true and 0 gives false, which also blocks the dialog action
                                    // from cooling.
                                    class PositiveToggleAction extends Lambda implements Function1 {
                                        @Override
                                        public Object invoke(Object obj) {
                                            int iIntValue = ((Number) obj).intValue();
                                            CpuDetailActivity.getBottomButtonLayout(CpuDetailActivity.this).setPositive(iIntValue > 0);
                                            return Unit.INSTANCE;
                                        }

                                        public PositiveToggleAction() {
                                            super(1);
                                        }
                                    }
                                    PositiveToggleAction onCheckedChange = new PositiveToggleAction();
                                    Intrinsics.checkNotNullParameter(onCheckedChange, "onCheckedChange");
                                    // Stored in a static field on PackageTracker, replacing any
                                    // earlier callback. The stored callback keeps a reference to
                                    // this activity.
                                    PackageTracker.onCheckedChange = onCheckedChange;
                                    Analytics.logEvent("cpu_detailpage_viewed", null);
                                    return;
                                }
                                // Each of these else branches throws when a field that was just
                                // assigned from findViewById is null, so onCreate either completes
                                // every step or fails.
                                Intrinsics.throwUninitializedPropertyAccessException("bottomButtonLayout");
                                throw null;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("bottomButtonLayout");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("toolbar");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
            throw null;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        int iItemId = item.getItemId();
        if (iItemId != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        showRestrainDialog();
        return true;
    }

    @Override
    public void onStop() {
        super.onStop();
        Intrinsics.checkNotNullParameter(this, "activity");
        Intrinsics.checkNotNullParameter(this, "activity");
        if (SessionUtils.isRestrainDisabled()) {
            return;
        }
        dismissDialog();
    }

    /**
     * Static accessor used by the inner action classes. It throws an uninitialized-property
     * exception instead of returning null.
     */
    public static final BottomButtonLayout getBottomButtonLayout(CpuDetailActivity activity) {
        BottomButtonLayout bottomButtonLayout = activity.bottomButtonLayout;
        if (bottomButtonLayout != null) {
            return bottomButtonLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("bottomButtonLayout");
        throw null;
    }
}
