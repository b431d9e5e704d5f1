/*
 * Inflates one item_city row for a RecyclerView and keeps its name view; all three city screens'
 * adapters use it.
 */
package com.oh.app.modules.cityManager;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

/** A row of the city screens' lists (item_city). */
final class CityViewHolder extends RecyclerView.ViewHolder {
    final TextView name;

    CityViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row to the list itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city, parent, false));
        name = itemView.findViewById(R.id.tv_name);
    }
}
