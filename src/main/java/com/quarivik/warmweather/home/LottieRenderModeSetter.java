/*
 * Lottie load listener that, once a composition is delivered, switches the permission guide
 * activity's animation view to software rendering; the composition itself is not used.
 */
package com.quarivik.warmweather.home;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.RenderMode;
import com.oh.app.permission.PermissionGuideActivity;
import kotlin.jvm.internal.Intrinsics;

public final class LottieRenderModeSetter implements LottieListener<LottieComposition> {
   public final PermissionGuideActivity activity;

   public LottieRenderModeSetter(PermissionGuideActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onResult(LottieComposition composition) {
      PermissionGuideActivity guideActivity = this.activity;
      // The view is read from the activity at callback time. If it is still unset, a Kotlin
      // UninitializedPropertyAccessException is thrown, and the following throw is never reached.
      LottieAnimationView lottieView = guideActivity.lottieView;
      if (lottieView != null) {
         lottieView.setRenderMode(RenderMode.SOFTWARE);
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("lottieView");
         throw null;
      }
   }
}
