/*
 * Plays the finish sequence on the CPU detail screen. The screen, toolbar and app bar fade from
 * red to green over one second, and the visible list rows slide off to the left one after another.
 * After 760 ms the done page opens and the clean time is saved. The colour animator, handler and
 * views all come from the activity that is passed in, so run() needs them to exist before it is
 * called.
 */
package com.quarivik.warmweather.home

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.oh.app.R
import com.oh.app.modules.cpucooler.CpuDetailActivity
import com.oh.app.modules.donepage.DonePagePreActivity
import com.oh.app.modules.donepage.DonePageUtils

/**
 * When layoutManager is null, no rows slide, but the colour fade and the move to the done page
 * still happen.
 */
class CpuCoolerAnimRunnable(private val activity: CpuDetailActivity, private val layout: AppBarLayout, private val layoutManager: RecyclerView.LayoutManager?) : Runnable{
    override fun run() {
        val startColor = ContextCompat.getColor(activity, R.color.primary_red_top)
        val endColor = ContextCompat.getColor(activity, R.color.primary_green_top)
        activity.animator.duration = 1000L
        activity.animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener{
            override fun onAnimationUpdate(it: ValueAnimator) {
                // The evaluator blends each ARGB channel by the animator's fraction, so 0 gives
                // red, 1 gives green and 0.5 gives the midpoint; it returns Any, which is why the
                // result is cast.
                val color : Int = activity.argbEvaluator.evaluate(it!!.animatedFraction, startColor, endColor) as Int
                activity.rootView.setBackgroundColor(color)
                activity.toolbar.setBackgroundColor(color)
                layout.setBackgroundColor(color)
            }
        })
        activity.animator.addListener(object :AnimatorListenerAdapter(){
            override fun onAnimationEnd(animation: Animator) {
                // The list and the bottom button bar are not repainted on every frame; they switch
                // to green only once, when the fade ends.
                activity.recyclerView.setBackgroundColor(endColor)
                CpuDetailActivity.getBottomButtonLayout(activity).setBackgroundColor(endColor)
            }
        })
        activity.animator.start()
        var delay = 0L
            layoutManager?.let {
                // slide out every laid-out item, stopping at the first missing position
                var i = 0
                while (true) {
                    val view: View = it.findViewByPosition(i) ?: break
                    // Each later row gets a shorter slide: rows 0 to 3 get 600, 460, 320 and 180
                    // ms, and row 4 would get 40 ms, which the floor below raises to 100 ms.
                    val duration = 600 - i * 140L
                    ViewCompat.animate(view).translationX(-view.width.toFloat())
                        .setDuration(if (duration > 100) duration else 100L)
                        .setStartDelay(delay)
                        .setInterpolator(CubicBezierInterpolator(0.40f, 0.0f, 0.2f, 1f))
                        .start()
                    // Start offsets grow by 180 ms for the first two steps and by 80 ms after
                    // that, so rows 0 to 4 start at 0, 180, 360, 440 and 520 ms.
                    i++
                    delay += if(i < 3) 180 else 80
                }
            }
            Analytics.logEvent("cpu_cooldownanim_viewed", null)
            // If the activity is already finishing when the delay ends, both the navigation and
            // the preference writes are skipped.
            activity.handler.postDelayed({
                if(activity.isFinishing){
                    return@postDelayed
                }
                val param = DonePageUtils.DoneParam().apply {
                    this.title = activity.getString(R.string.cpu_cooler_toolbar_title)
                    this.subtitle = activity.getString(R.string.cpu_result_desc_content)
                    // Picks one of five icon variants, from 1 to 5 inclusive.
                    this.icon = (1..5).random()
                }
                activity.apply {
                    startActivity(Intent(this, DonePagePreActivity::class.java).apply {
                        // If a done page is already in the task, the activities above it are
                        // cleared and that instance receives this intent instead of a new one
                        // being created.
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        putExtra("EXTRA_KEY_DONE_PAGE_PARAM", param)
                        putExtra("EXTRA_KEY_MODULE_NAME", "CpuCooler")
                    })
                    overridePendingTransition(0,0)
                    this.finish()
                }
                // These writes still run after finish(), because the lambda goes on to its end.
                val lastJunkCleanedTimestamp = System.currentTimeMillis()
                val prefs = PrefStore.getInstance("PREF_FILE_NAME_CPU_COOLER")
                prefs.putLong(
                    "PREF_KEY_LAST_CLEAN_TIME",
                    lastJunkCleanedTimestamp
                )
                prefs.putInt("PREF_KEY_LAST_CLEAN_SESSION_ID", SessionUtils.getSessionId())
            }, 760)
    }
}
