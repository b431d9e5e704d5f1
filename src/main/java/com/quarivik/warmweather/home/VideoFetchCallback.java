/*
 * Rebinds the videos card once the document is fetched. It calls the delegate with the holder's
 * own adapter, its current adapter position and an empty payload list, so the whole card is bound
 * again.
 */
package com.quarivik.warmweather.home;

import java.util.ArrayList;

/** After the videos document is fetched: binds the card's holder again, which now shows the videos. */
public final class VideoFetchCallback implements Runnable {
    public final WeatherVideoDelegate delegate;
    public final WeatherVideoDelegate.VideoViewHolder holder;

    public VideoFetchCallback(WeatherVideoDelegate delegate, WeatherVideoDelegate.VideoViewHolder holder) {
        this.delegate = delegate;
        this.holder = holder;
    }

    @Override
    public void run() {
        delegate.bindViewHolder((ItemAdapter<?>) holder.adapter, holder, holder.getAdapterPosition(), new ArrayList<>());
    }
}
