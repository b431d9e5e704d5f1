/*
 * Shows a tap-to-broadcast control that switches between an idle state with a speaker icon and a
 * playing state with a Lottie animation. It also provides text helpers that describe weather for
 * speech. The constructor inflates and binds the layout and sends taps on its root to
 * TtsClickListener. onAttachedToWindow then matches the shown state to BroadcastPlayer. showIdle
 * and showPlaying are the two state switches, and the static resetToIdle and startPlaying helpers
 * also reach them.
 */
package com.oh.app.main.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import kotlin.jvm.internal.Intrinsics;
import com.quarivik.warmweather.home.LayoutHomeTtsBinding;
import com.quarivik.warmweather.home.MathUtil;
import com.quarivik.warmweather.home.BroadcastPlayer;
import com.quarivik.warmweather.home.TtsClickListener;
import com.quarivik.warmweather.home.WeatherBgColors;
import com.oh.app.R;

public final class TTSView extends LinearLayout {

    public final LayoutHomeTtsBinding binding;

    /**
     * Returns a single description when both sides match; otherwise it joins them with 转, so
     * descriptions A and B give "A转B". Intrinsics.areEqual treats two nulls as equal, so the
     * comparison itself does not throw on null.
     */
    public final String describeWeatherChange(final WeatherBgColors from, final WeatherBgColors to) {
        if (Intrinsics.areEqual(from.description, to.description)) {
            return from.description;
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(from.description);
            stringBuilder.append("转");
            stringBuilder.append(to.description);
            return stringBuilder.toString();
        }
    }

    /**
     * Spells out a Celsius value for speech: "12" gives "12摄氏度" and "-5" gives "零下5摄氏度". Input
     * that Integer.parseInt rejects, such as null or "3.5", goes to MathUtil.appendUnit with the
     * same unit.
     */
    public final String formatCelsius(String temperature) {
        String result;
        try {
            StringBuilder stringBuilder;
            String digits = temperature;
            if (Integer.parseInt(temperature) >= 0) {
                stringBuilder = new StringBuilder();
            } else {
                stringBuilder = new StringBuilder();
                stringBuilder.append("零下");
                // "零下" already says the value is negative, so drop the minus sign
                digits = temperature.substring(1);
            }

            result = stringBuilder.append(digits).append("摄氏度").toString();
        } catch (Exception e) {
            result = MathUtil.appendUnit(temperature, "摄氏度");
        }
        return result;
    }

    /**
     * Static entry points that only call showIdle or showPlaying on the given view.
     */
    public static final void resetToIdle(TTSView tts) {
        tts.showIdle();
    }

    public static final void startPlaying(TTSView tts) {
        tts.showPlaying();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // State is read from BroadcastPlayer on each attach, so a view attached during playback
        // starts in the playing state instead of idle.
        if (BroadcastPlayer.INSTANCE.isPlaying()) {
            this.showPlaying();
        } else {
            this.showIdle();
        }
    }

    /**
     * Visibility 0 is View.VISIBLE and 8 is View.GONE. The animation is cancelled as well as
     * hidden, so it stops running while idle, and scale Y goes back to 1 on the speaker icon.
     */
    public final void showIdle() {
        ImageView speakerView = binding.ivSpeaker;
        speakerView.setScaleY(1.0F);

        speakerView = binding.ivSpeaker;
        speakerView.setVisibility(0);

        TextView titleView = binding.tvTitle;
        titleView.setText("点击播报");

        LottieAnimationView lottieView = binding.lottieView;
        lottieView.setVisibility(8);

        binding.lottieView.cancelAnimation();
    }

    /**
     * The reverse of showIdle: it hides the speaker, then shows and starts the animation. After
     * either call, exactly one of the speaker and the animation is visible.
     */
    public final void showPlaying() {
        ImageView speakerView = binding.ivSpeaker;
        speakerView.setVisibility(8);

        LottieAnimationView lottieView = binding.lottieView;
        lottieView.setVisibility(0);

        binding.lottieView.playAnimation();

        TextView titleView = binding.tvTitle;
        titleView.setText("正在播报");
    }

    public TTSView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(this.getContext());
        int layoutResId = R.layout.layout_home_tts;
        // Inflated detached and then added, so the layout root becomes this view's child and
        // serves as the binding root.
        final View rootView = inflater.inflate(layoutResId, this, false);
        addView(rootView);

        // id tracks the last lookup, so the exception below names the view that was not found.
        int id = R.id.iv_speaker;
        ImageView speaker = (ImageView) rootView.findViewById(id);
        if (speaker != null) {
            id = R.id.lottie_view;
            LottieAnimationView lottie = (LottieAnimationView) rootView.findViewById(id);
            if (lottie != null) {
                id = R.id.tv_title;
                TextView title = (TextView) rootView.findViewById(id);
                if (title != null) {
                    // binding is final, so it is assigned only here; every other path throws
                    // before the constructor ends.
                    this.binding = new LayoutHomeTtsBinding(
                            (LinearLayout)rootView,
                            speaker,
                            lottie,
                            title
                    );
                    // The whole inflated root is the tap target, not just the speaker icon.
                    binding.root.setOnClickListener(new TtsClickListener(this));
                    return;
                }
            }
        }

        String missing = rootView.getResources().getResourceName(id);
        String message = "Missing required view with ID: ";

        throw new NullPointerException(message.concat(missing));
    }
}
