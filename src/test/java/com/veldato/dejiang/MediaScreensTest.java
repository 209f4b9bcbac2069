/*
 * Tests the media screens with Robolectric against TestServer: subscribing from the type list,
 * opening an account's articles, toggling subscriptions on the subscriptions screen, the call
 * traces logged under TraceAspect, and what each screen does when the server is down and only a
 * stored list is left. Screens opened by a tap are built from the intent the previous activity
 * started, since Robolectric does not launch them itself.
 */
package com.veldato.dejiang;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.veldato.dejiang.activity.ArticleActivity;
import com.veldato.dejiang.activity.MediaConvergenceActivity;
import com.veldato.dejiang.activity.MediaSubscribeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static com.veldato.dejiang.TestServer.items;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The media screens: articles, subscribing and cancelling, traces and the error paths. */
@RunWith(RobolectricTestRunner.class)
public class MediaScreensTest {

    @Test
    public void subscribeReadAndCancelThroughTheScreens() throws Exception {
        TestServer.start();
        MediaConvergenceActivity media = Robolectric.buildActivity(MediaConvergenceActivity.class).setup().get();
        TestServer.waitFor(() -> media.typesAdapter.getCount() == 6 && media.subsAdapter.getCount() == 3);
        // Type row 1 is an account already in the list, so it is refused with a toast; row 5 is
        // not, and subscribing to it grows the account list from 3 to 4.
        media.typeList.performItemClick(null, 1, 0);
        TestServer.waitFor(() -> ShadowToast.showedToast("已经订阅"));
        media.typeList.performItemClick(null, 5, 0);
        TestServer.waitFor(() -> media.subsAdapter.getCount() == 4);

        media.subList.performItemClick(null, 2, 0);
        ArticleActivity articles = Robolectric.buildActivity(ArticleActivity.class, shadowOf(media).getNextStartedActivity()).setup().get();
        TestServer.waitFor(() -> articles.adapter.getCount() == 1);
        assertEquals("[乌江漂流开放]", items(articles.adapter));

        media.btnSubscriptions.performClick();
        MediaSubscribeActivity subs = Robolectric.buildActivity(MediaSubscribeActivity.class, shadowOf(media).getNextStartedActivity()).setup().get();
        TestServer.waitFor(() -> subs.adapter.getCount() == 3);
        assertEquals("[德江发布  取消订阅, 德江融媒  取消订阅, 德江文旅  取消订阅]", items(subs.adapter));
        // Each tap on row 2 flips it: cancelling turns its label to subscribe, and the next tap
        // subscribes again.
        subs.listView.performItemClick(null, 2, 0);
        TestServer.waitFor(() -> subs.adapter.getItem(2).equals("德江文旅  订阅"));
        subs.listView.performItemClick(null, 2, 0);
        TestServer.waitFor(() -> subs.adapter.getItem(2).equals("德江文旅  取消订阅"));
        // Cancels on the server directly, so the screen still offers cancel for that row and the
        // server refuses the next tap with its msg.
        TestServer.post("media/cancelSubscribe", "{subscriptionid:m3}");
        subs.listView.performItemClick(null, 2, 0);
        TestServer.waitFor(() -> ShadowToast.showedToast("尚未订阅"));

        String traces = ShadowLog.getLogsForTag("TraceAspect").toString();
        // getUserSubArticles( keeps its bracket, since getUserSubArticlesById also contains the
        // shorter name.
        for (String call : new String[] {"getSubTypeData", "getUserSubList", "getFailureSubs", "getUserSubArticles(",
                "getUserSubArticlesById", "serviceSubscribe", "serviceTocancle"}) {
            assertTrue(call, traces.contains(call));
        }
    }

    /**
     * commit writes synchronously, so the stored list is in place before the next activity reads
     * it.
     */
    static void storeLocalList(String json) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("UserSubList", json).commit();
    }

    @Test
    public void stoppedServerFallsBackToTheStoredListAndEveryScreenSaysSo() throws Exception {
        TestServer.start();
        // Stopped and cleared so requests fail; the finally block restarts it for the tests that
        // follow.
        TestServer.server.stop();
        TestServer.server = null;
        try {
            storeLocalList("[{subscriptionid:m1,name:德江发布},{subscriptionid:m2,name:德江融媒}]");
            MediaSubscribeActivity subs = Robolectric.buildActivity(MediaSubscribeActivity.class).setup().get();
            TestServer.waitFor(() -> subs.adapter.getCount() == 2);
            // A value that is not a JSON list leaves the next subscriptions screen with no rows.
            storeLocalList("{not a list");
            MediaSubscribeActivity empty = Robolectric.buildActivity(MediaSubscribeActivity.class).setup().get();
            MediaConvergenceActivity media = Robolectric.buildActivity(MediaConvergenceActivity.class).setup().get();
            Robolectric.buildActivity(ArticleActivity.class, new Intent().putExtra("subscriptionid", "m1")).setup();
            // Each screen reports its own failure by toast, and the waiting dialog must have
            // closed.
            TestServer.waitFor(() -> ShadowToast.showedToast("订阅分类加载失败") && ShadowToast.showedToast("订阅文章加载失败")
                    && ShadowToast.showedToast("文章加载失败") && !empty.progressDialog.isShowing());
            assertEquals(0, empty.adapter.getCount());
            assertFalse(media.progressDialog.isShowing());
        } finally {
            TestServer.start();
        }
    }
}
