/*
 * Click handler that opens ConstellationDetailActivity for one entry, taking the entry from the
 * ValueHolder and the context from the owning adapter.
 */
package com.quarivik.warmweather.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.oh.app.modules.constellation.ConstellationDetailActivity;

public final class ConstellationClickListener implements View.OnClickListener {
    public final ConstellationAdapter host;
    public final ValueHolder item;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ConstellationAdapter host2 = this.host;
        // The holder is read at click time, so its current value is sent; a value that is not a
        // ZodiacSign makes this cast throw ClassCastException.
        ZodiacSign data = (ZodiacSign) this.item.value;
        Context context = host2.context;
        Intent intent = new Intent(host2.context, ConstellationDetailActivity.class);
        // The detail screen receives the sign under the "EXTRA_KEY" extra.
        intent.putExtra("EXTRA_KEY", data);
        context.startActivity(intent);
    }

    public ConstellationClickListener(ConstellationAdapter constellationAdapter, ValueHolder valueHolder) {
        this.host = constellationAdapter;
        this.item = valueHolder;
    }
}
