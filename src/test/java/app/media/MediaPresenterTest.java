package app.media;

import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.veldato.dejiang.TestServer;
import com.veldato.module.common.Model.SubArticleModel;
import com.veldato.module.common.Model.SubListBean;

import app.media.contract.ArticleView;
import app.media.contract.MediaConvergenceView;
import app.media.contract.MediaSubscribeView;
import app.media.presenter.ArticlePresenter;
import app.media.presenter.MediaConvergencePresenter;
import app.media.presenter.MediaSubscribePresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The media presenters (M1 to M7), each with a view handed in as a screen would. */
@RunWith(RobolectricTestRunner.class)
public class MediaPresenterTest {
    final List<String> calls = new ArrayList<>();
    final Object view = Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {MediaConvergenceView.class, MediaSubscribeView.class, ArticleView.class},
            (proxy, method, args) -> calls.add(method.getName() + (args == null ? "" : " " + describe(Arrays.asList(args)))) ? null : null);
    final MediaConvergencePresenter convergence = new MediaConvergencePresenter();
    final MediaSubscribePresenter subscribe = new MediaSubscribePresenter();

    static String describe(Object value) {
        if (value instanceof List) {
            return ((List<?>) value).stream().map(MediaPresenterTest::describe).collect(Collectors.joining(",", "[", "]"));
        } else if (value instanceof SubListBean) {
            return ((SubListBean) value).getSubscriptionid();
        } else if (value instanceof SubArticleModel) {
            return describe(((SubArticleModel) value).getList());
        } else if (value instanceof SubArticleModel.Article) {
            return ((SubArticleModel.Article) value).getSubscriptionid();
        }
        return value instanceof String || value instanceof Number ? String.valueOf(value) : new Gson().toJson(value);
    }

    @Before
    public void attach() throws Exception {
        TestServer.start();
        convergence.attachView((MediaConvergenceView) view);
        subscribe.attachView((MediaSubscribeView) view);
    }

    String await(String call) throws InterruptedException {
        TestServer.waitFor(() -> calls.stream().anyMatch(c -> c.startsWith(call)));
        return calls.stream().filter(c -> c.startsWith(call)).findFirst().get();
    }

    static void storeLocalList(String json) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("UserSubList", json).commit();
    }

    @Test
    public void localListIsReadAndFilteredByFailedIds() throws Exception {
        storeLocalList("[{subscriptionid:m1},{subscriptionid:m4},{subscriptionid:m2}]");
        convergence.loadLocalSubList();
        subscribe.filterLocalSubs(new ArrayList<>(Arrays.asList("m4")));
        assertEquals(Arrays.asList("onLocalSubListLoaded [[m1,m4,m2]]", "onLocalSubListLoaded [[m1,m4,m2]]", "showSubList [[m1,m2]]"), calls);
    }

    @Test
    public void missingOrBadLocalListGivesEmptyLists() {
        storeLocalList("{not a list");
        convergence.loadLocalSubList();
        storeLocalList(null);
        subscribe.filterLocalSubs(new ArrayList<>(Arrays.asList("m4")));
        assertEquals(Arrays.asList("onLocalSubListLoaded [[]]", "onLocalSubListLoaded [[]]", "showSubList [[]]"), calls);
    }

    @Test
    public void failedSubscriptionsAreLoadedAndRemoved() throws Exception {
        convergence.loadFailureSubs();
        assertEquals("onFailureIdsLoaded [[m4]]", await("onFailureIdsLoaded"));
        calls.clear();
        subscribe.loadFailureSubs();
        assertEquals("onFailureIdsLoaded [[m4]]", await("onFailureIdsLoaded"));
        ArrayList<SubListBean> local = new ArrayList<>(Arrays.asList(new Gson().fromJson("[{subscriptionid:m1},{subscriptionid:m4}]", SubListBean[].class)));
        convergence.removeFailedSubs(Arrays.asList("m4"), local);
        assertEquals("onSubscribedIdsLoaded [[m1]]", await("onSubscribedIdsLoaded"));
        subscribe.removeFailedSubs(new ArrayList<>(Arrays.asList("m4")));
        assertEquals("showSubList [[m1,m2]]", await("showSubList"));
    }

    @Test
    public void serverSubscriptionListIsLoaded() throws Exception {
        convergence.loadUserSubList();
        assertEquals("onUserSubListLoaded [[m1,m2,m4]]", await("onUserSubListLoaded"));
    }

    @Test
    public void articlesLoadNewestFirstAndAnUnknownIdFails() throws Exception {
        convergence.loadUserSubArticles(1, Arrays.asList("m2", "m3"));
        assertEquals("onSubArticlesLoaded [[m2,m2]]", await("onSubArticlesLoaded"));
        ArticlePresenter articles = new ArticlePresenter();
        articles.attachView((ArticleView) view);
        articles.loadArticles(1, Arrays.asList("m3", "m1"));
        assertEquals("onArticlesLoaded [[m3,m1,m1]]", await("onArticlesLoaded"));
        articles.loadArticles(1, Arrays.asList("m9"));
        await("onArticlesLoadFailed");
    }

    @Test
    public void subTypesShowThenHideLoading() throws Exception {
        convergence.loadSubTypes();
        await("onSubTypesLoaded");
        assertEquals(Arrays.asList("showLoading", "hideLoading"), calls.subList(0, 2));
        assertTrue(calls.get(2), calls.get(2).contains("{\"typeid\":\"s2\",\"type_name\":\"媒体\"}"));
    }

    @Test
    public void stoppedServerReachesTheView() throws Exception {
        TestServer.server.stop();
        TestServer.server = null;
        try {
            convergence.loadSubTypes();
            await("onSubTypesLoadFailed");
            assertEquals("hideLoading", calls.get(calls.size() - 2));
        } finally {
            TestServer.start();
        }
    }

    @Test
    public void subscribeThenCancelChangesTheServerList() throws Exception {
        subscribe.subscribe("m3", 4);
        assertEquals("onSubscribeSuccess [4]", await("onSubscribeSuccess"));
        convergence.loadUserSubList();
        assertEquals("onUserSubListLoaded [[m1,m2,m3,m4]]", await("onUserSubListLoaded"));
        subscribe.cancelSubscription("m3", 4);
        assertEquals("onCancelSuccess [4]", await("onCancelSuccess"));
        subscribe.cancelSubscription("m3", 4);
        assertEquals("onCancelFailed [尚未订阅]", await("onCancelFailed"));
        convergence.subscribe("m2");
        assertEquals("onSubscribeFailed [已经订阅]", await("onSubscribeFailed"));
        calls.clear();
        convergence.subscribe("m3");
        await("onSubscribeSuccess");
        subscribe.cancelSubscription("m3", 0);
        await("onCancelSuccess");
    }

    @Test
    public void everyModelCallIsTraced() {
        convergence.getModel().getUserSubList();
        convergence.getModel().serviceTocancle("m1");
        List<String> traces = ShadowLog.getLogsForTag("TraceAspect").stream().map(log -> log.msg).collect(Collectors.toList());
        assertEquals(2, traces.size());
        assertTrue(traces.get(0), traces.get(0).contains("getUserSubList"));
        assertTrue(traces.get(1), traces.get(1).contains("serviceTocancle") && traces.get(1).endsWith("[m1]"));
    }
}
