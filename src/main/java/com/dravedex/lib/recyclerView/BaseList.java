package com.dravedex.lib.recyclerView;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravedex.ksgcarshare.R;
import com.dravedex.lib.fragment.BaseToolbarFragment;

import java.util.List;

/**
 * A screen that lists items in a grid of onGridLayoutSpanCount() columns. Its layout
 * (getLayoutId(), lib_list by default) must hold a RecyclerView, found by type, and may hold a
 * SwipeRefreshLayout, whose pull calls onRefresh. Each new view runs init() and then onLoad(),
 * which fetches the items and hands them to addAll or add.
 */
public abstract class BaseList<H extends BaseRecyclerViewAdapter.ViewHolder, D> extends BaseToolbarFragment
        implements BaseRecyclerViewAdapter.Content<H, D>, SwipeRefreshLayout.OnRefreshListener {
    protected View view;
    private BaseRecyclerViewAdapter<H, D> adapter;
    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(getLayoutId(), container, false);
        adapter = new BaseRecyclerViewAdapter<>(this);
        RecyclerView recyclerView = find(view, RecyclerView.class);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), onGridLayoutSpanCount()));
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout = find(view, SwipeRefreshLayout.class);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(this);
        }
        init();
        onLoad();
        return view;
    }

    protected int getLayoutId() {
        return R.layout.lib_list;
    }

    protected int onGridLayoutSpanCount() {
        return 1;
    }

    protected abstract void init();

    /**
     * Fetches the items; called for each new view and by onRefresh.
     */
    protected abstract void onLoad();

    /**
     * Empties the list and loads it again.
     */
    @Override
    public void onRefresh() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        adapter.clear();
        onLoad();
    }

    public void addAll(List<D> items) {
        adapter.addAll(items);
    }

    public void add(D item) {
        adapter.add(item);
    }

    private static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
