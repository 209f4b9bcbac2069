package com.veldato.dejiang;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldato.dejiang.activity.MainActivity;
import com.veldato.dejiang.fragment.CityWideFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start: the launcher shows the city-wide screen with the server's channels (B1); prints what it shows. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherShowsChannelTabsAndFirstPage() throws Exception {
        TestServer.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CityWideFragment fragment = (CityWideFragment) activity.getSupportFragmentManager().getFragments().get(0);
        TestServer.waitFor(() -> fragment.fragments.size() == 3 && fragment.indicator.getChildCount() == 1);
        TestServer.waitFor(() -> texts(activity.getWindow().getDecorView()).contains("油茶汤"));
        String screen = texts(activity.getWindow().getDecorView());
        System.out.println("Screen:\n" + screen);
        assertEquals(3, fragment.viewPager.getAdapter().getCount());
        assertEquals("美食", fragment.viewPager.getAdapter().getPageTitle(0));

        ViewGroup titles = (ViewGroup) ((ViewGroup) fragment.indicator.getChildAt(0)).getChildAt(0);
        titles.getChildAt(2).performClick();
        assertEquals(2, fragment.viewPager.getCurrentItem());
        assertEquals(2, fragment.pageIndex);
        assertTrue(titles.getChildAt(2).isSelected() && !titles.getChildAt(0).isSelected());
    }

    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
