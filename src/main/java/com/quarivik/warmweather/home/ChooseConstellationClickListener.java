/*
 * Opens a dialog that lists every ZodiacSign by its label. The chosen sign is written into the
 * shared ValueHolder, and the same card holder is rebound with the given calendar to show it.
 */
package com.quarivik.warmweather.home;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.Calendar;

/** The horoscope card's choose icon: a list of the twelve signs; the pick is shown on the card and kept for its tap. */
public final class ChooseConstellationClickListener implements View.OnClickListener {
    public final ConstellationAdapter adapter;
    public final ValueHolder<ZodiacSign> ref;
    public final ConstellationAdapter.ConstellationViewHolder holder;
    public final Calendar calendar;

    public ChooseConstellationClickListener(ConstellationAdapter adapter, ValueHolder<ZodiacSign> ref,
                                            ConstellationAdapter.ConstellationViewHolder holder, Calendar calendar) {
        this.adapter = adapter;
        this.ref = ref;
        this.holder = holder;
        this.calendar = calendar;
    }

    @Override
    public void onClick(View v) {
        ZodiacSign[] signs = ZodiacSign.values();
        String[] labels = new String[signs.length];
        // Labels are built in enum order, so the dialog's index which maps straight back to
        // signs[which].
        for (int i = 0; i < signs.length; i++) {
            labels[i] = signs[i].label;
        }
        new AlertDialog.Builder(v.getContext()).setItems(labels, (dialog, which) -> {
            // The holder's value is set before rebinding, so a later tap on the card acts on the
            // new sign.
            ref.value = signs[which];
            adapter.bindConstellation(holder, signs[which], calendar);
        }).show();
    }
}
