/*
 * Builds one tab title per channel in the fragment's channel list. The list is read on each call,
 * so the count and names follow its current contents. Tapping a tab moves the fragment's view
 * pager to the same index, so tab order and page order must match.
 */
package app.core.main.callback;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.veldato.dejiang.fragment.CityWideFragment;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigatorAdapter;

/**
 * One tab a channel, titled with its name; tapping it shows that channel's page.
 */
public class NavigatorAdapter extends CommonNavigatorAdapter {
    private final CityWideFragment fragment;

    public NavigatorAdapter(CityWideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.channelList.size();
    }

    @Override
    public View getTitleView(Context context, int index) {
        TextView title = new TextView(context);
        title.setText(fragment.channelList.get(index).getType_name());
        title.setGravity(Gravity.CENTER);
        // The selected channel's title stands out in orange.
        title.setTextColor(new ColorStateList(new int[][] {{android.R.attr.state_selected}, {}}, new int[] {0xFFE65100, 0xFF555555}));
        // Horizontal padding in raw pixels keeps neighbouring titles apart.
        title.setPadding(24, 0, 24, 0);
        // Each tab's lambda captures its own index, so it always jumps to its own page.
        title.setOnClickListener(view -> fragment.viewPager.setCurrentItem(index));
        return title;
    }
}
