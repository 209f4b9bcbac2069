package l.a.a.a;

import android.support.v4.view.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Stand-in for the MagicIndicator library (not served): binds an indicator to a pager.
 */
public class d_2 {

    public static void a(MagicIndicator indicator, ViewPager pager) {
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }
        });
    }
}
