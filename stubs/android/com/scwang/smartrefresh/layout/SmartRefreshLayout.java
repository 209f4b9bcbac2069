package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import d.u.a.b.g.a_2;
import d.u.a.b.g.c_2;

/**
 * Stand-in for the SmartRefreshLayout library (not served): a frame around a list that calls its
 * refresh listener on an auto refresh (qi) and its load-more listener when the list is scrolled
 * to its end; _a and pa end the refresh and the load.
 */
public class SmartRefreshLayout extends FrameLayout {
    private c_2 refreshListener;
    private a_2 loadMoreListener;
    private boolean loading;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(c_2 listener) {
        refreshListener = listener;
    }

    public void a(a_2 listener) {
        loadMoreListener = listener;
    }

    public void qi() {
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    public void _a() {
    }

    public void pa() {
        loading = false;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView list, int dx, int dy) {
                    if (dy > 0 && !list.canScrollVertically(1) && !loading && loadMoreListener != null) {
                        loading = true;
                        loadMoreListener.onLoadMore(SmartRefreshLayout.this);
                    }
                }
            });
        }
    }
}
