/*
 * Smoke tests with Robolectric of the two entry screens: MainActivity's city-wide fragment with
 * the server's channel tabs, top bar and first page, and two successive launches of
 * MediaConvergenceActivity with their account, article and type lists. Each test also prints what
 * its screen shows so a run's output can be read directly, and texts walks a view tree to collect
 * the visible text.
 */
package com.veldato.dejiang;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldato.dejiang.activity.MainActivity;
import com.veldato.dejiang.activity.MediaConvergenceActivity;
import com.veldato.dejiang.fragment.CityWideFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.veldato.dejiang.TestServer.items;

/** The starts: the city-wide screen with the server's channels and top bar and the media screen with its lists; prints what they show. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherShowsChannelTabsAndFirstPage() throws Exception {
        TestServer.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CityWideFragment fragment = (CityWideFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Both the three channel pages and the indicator's one child must exist before the tabs
        // can be tapped.
        TestServer.waitFor(() -> fragment.fragments.size() == 3 && fragment.indicator.getChildCount() == 1);
        // A row name from the first page is awaited before the screen text is read.
        TestServer.waitFor(() -> texts(activity.getWindow().getDecorView()).contains("油茶汤"));
        String screen = texts(activity.getWindow().getDecorView());
        System.out.println("Screen:\n" + screen);
        assertEquals(3, fragment.viewPager.getAdapter().getCount());
        assertEquals("美食", fragment.viewPager.getAdapter().getPageTitle(0));
        assertTrue(fragment.title.isShown() && fragment.title.getText().toString().equals("同城"));
        assertEquals(Color.parseColor("#C62828"), fragment.title.getCurrentTextColor());
        // getTextSize is in pixels; dividing by scaledDensity gives 18 in sp.
        assertEquals(18f, fragment.title.getTextSize() / fragment.getResources().getDisplayMetrics().scaledDensity, 0.01f);

        // The tab title views sit in the first child of the indicator's first child.
        ViewGroup titles = (ViewGroup) ((ViewGroup) fragment.indicator.getChildAt(0)).getChildAt(0);
        titles.getChildAt(2).performClick();
        // Tapping the third title moves both the pager and the fragment's pageIndex to 2 and
        // selects it while title 0 is no longer selected.
        assertEquals(2, fragment.viewPager.getCurrentItem());
        assertEquals(2, fragment.pageIndex);
        assertTrue(titles.getChildAt(2).isSelected() && !titles.getChildAt(0).isSelected());
    }

    @Test
    public void mediaScreenListsAccountsTypesAndOnReopeningArticlesOfValidStoredAccounts() throws Exception {
        TestServer.start();
        MediaConvergenceActivity first = Robolectric.buildActivity(MediaConvergenceActivity.class).setup().get();
        // The first launch only waits for the account list; the second launch, built afterwards,
        // is the one checked for articles and types.
        TestServer.waitFor(() -> first.subsAdapter.getCount() > 0);
        MediaConvergenceActivity media = Robolectric.buildActivity(MediaConvergenceActivity.class).setup().get();
        TestServer.waitFor(() -> media.articlesAdapter.getCount() > 0 && media.typesAdapter.getCount() > 0);
        System.out.println("Media:\naccounts " + items(media.subsAdapter) + "\narticles " + items(media.articlesAdapter)
                + "\ntypes " + items(media.typesAdapter));
        assertEquals("[德江发布, 德江融媒, 旧公众号]", items(media.subsAdapter));
        assertEquals("[天麻丰收, 医保缴费提醒, 傩戏进校园, 县城道路改造通告]", items(media.articlesAdapter));
        // Types list each heading followed by its accounts, indented by four spaces.
        assertEquals("[政务,     德江发布,     旧公众号, 媒体,     德江融媒,     德江文旅]", items(media.typesAdapter));
        // The progress dialog was shown during loading and is closed by the end.
        assertTrue(ShadowDialog.getShownDialogs().contains(media.progressDialog) && !media.progressDialog.isShowing());
    }

    /**
     * Depth-first with children in index order: each shown TextView with text, buttons included
     * since they are TextViews, adds one line.
     */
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
