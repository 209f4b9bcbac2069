package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * Stand-in for the MagicIndicator library (not served): a scrolling row of the adapter's title
 * views, the one of the selected page marked selected.
 */
public class CommonNavigator extends HorizontalScrollView {
    private final LinearLayout titles;

    public CommonNavigator(Context context) {
        super(context);
        titles = new LinearLayout(context);
        addView(titles);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        titles.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.addView(adapter.getTitleView(getContext(), i));
        }
        onPageSelected(0);
    }

    public void onPageSelected(int position) {
        for (int i = 0; i < titles.getChildCount(); i++) {
            titles.getChildAt(i).setSelected(i == position);
        }
    }
}
