/*
 * Gives every list item the same inset on all four sides, so the gap between two neighbours adds
 * up to the requested spacing.
 */
package app.client.main.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.core.common.base.util.DensityUtils;

/**
 * Even space, in dp, around every item of a list.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceItemDecoration(Context context, int spaceDp) {
        // Each side gets half: 8dp at density 2 is 16px, so 8px a side. Two neighbours then sit
        // 16px apart, while the outer edges get only 8px.
        space = DensityUtils.dip2px(context, spaceDp) / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space, space, space, space);
    }
}
