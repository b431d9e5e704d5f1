/*
 * An adapter group holding child adapters that can be expanded or collapsed.
 */
package com.quarivik.warmweather.home;

import java.util.List;

public interface ExpandableGroup<VH extends ExpandableViewHolder, S extends BaseAdapter>
    extends BaseAdapter<VH> {

  boolean isExpanded();

  List<S> getItems();

  int getItemCount();

  void setExpanded(boolean expanded);
}
