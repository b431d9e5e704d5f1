/*
 * Click handler that starts TravelActivity from the context of the TravelCard it was built with.
 * It reads that context at each click and adds no intent flags or extras.
 */
package com.quarivik.warmweather.home;

import android.content.Intent;
import android.view.View;

import com.oh.app.modules.travel.TravelActivity;

public final class TravelClickListener implements View.OnClickListener {
    public final TravelCard owner;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TravelCard card = this.owner;
        card.context.startActivity(new Intent(card.context, TravelActivity.class));
    }

    public TravelClickListener(TravelCard card) {
        this.owner = card;
    }
}
