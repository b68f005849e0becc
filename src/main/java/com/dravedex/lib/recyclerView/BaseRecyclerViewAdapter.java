/*
 * Holds its items in its own list and lets the Content supply the row layout id, the holder and
 * the binding. The package-level addAll, add and clear change the list and then send the matching
 * RecyclerView notification, so appends animate as insertions while clear redraws every row.
 */
package com.dravedex.lib.recyclerView;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of items shown in rows; the row layout, holder and binding come from a Content.
 */
public class BaseRecyclerViewAdapter<H extends BaseRecyclerViewAdapter.ViewHolder, D> extends RecyclerView.Adapter<H> {

    /**
     * Every row uses the one layout from onViewHolderLayoutContent, because viewType is ignored.
     */
    public interface Content<H, D> {
        int onViewHolderLayoutContent();

        H onCreateViewHolderContent(View itemView);

        void onBindViewHolderContent(H holder, D item);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    private final Content<H, D> content;
    private final List<D> items = new ArrayList<>();

    public BaseRecyclerViewAdapter(Content<H, D> content) {
        this.content = content;
    }

    @Override
    public H onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without being attached, so the row gets fitting layout params
        // and RecyclerView adds it itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(content.onViewHolderLayoutContent(), parent, false);
        return content.onCreateViewHolderContent(itemView);
    }

    @Override
    public void onBindViewHolder(H holder, int position) {
        content.onBindViewHolderContent(holder, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    void addAll(List<D> list) {
        // The start index is read before the append. For example, with 3 items and 2 added,
        // positions 3 and 4 are reported as inserted.
        int start = items.size();
        items.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    void add(D item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    void clear() {
        items.clear();
        notifyDataSetChanged();
    }
}
