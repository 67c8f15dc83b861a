// Stand-in for the sectioned RecyclerView adapter library (not served by any registry): one
// section of the list.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A header followed by getContentItemsTotal() items. The adapter inflates the layouts and hands
 * the views here to be held and bound.
 */
public abstract class Section {

    private final SectionParameters parameters;

    public Section(SectionParameters parameters) {
        this.parameters = parameters;
    }

    final SectionParameters getParameters() {
        return parameters;
    }

    /** Rows in this section: the header and the items. */
    final int getSectionItemsTotal() {
        return 1 + getContentItemsTotal();
    }

    public abstract int getContentItemsTotal();

    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    /** position counts from the first item of this section. */
    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract RecyclerView.ViewHolder getHeaderViewHolder(View view);

    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder);
}
