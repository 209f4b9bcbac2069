package com.veldato.module.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Shows its content, or over it an empty state that asks the person to tap to reload.
 */
public class StatefulLayout extends FrameLayout {
    private final TextView emptyView;

    public StatefulLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        emptyView = new TextView(context);
        emptyView.setText("暂无数据，点击重新加载");
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setVisibility(GONE);
        // A tap on the empty state is a tap on this layout.
        emptyView.setOnClickListener(view -> performClick());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void showEmpty() {
        emptyView.setVisibility(VISIBLE);
        emptyView.bringToFront();
    }

    public void showContent() {
        emptyView.setVisibility(GONE);
    }
}
