/*
 * Requests a page of articles for the given subscription ids from a model that is created on first
 * use. The result goes to the two consumers, which report to ArticleView. Each request's
 * disposable is added to the base presenter, so detachView cancels any request still pending.
 */
package app.media.presenter;

import app.common.base.BasePresenter;
import app.media.contract.ArticleView;
import app.media.model.MediaConvergenceModel;

import io.reactivex.disposables.Disposable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Loads pages of articles of given media accounts for ArticleView.
 */
public final class ArticlePresenter extends BasePresenter<ArticleView> {
    /**
     * Filled by ArticleModelFactory on the first getModel call, and reused after that.
     */
    public final Lazy modelLazy = LazyKt.lazy(ArticleModelFactory.INSTANCE);

    public final void loadArticles(int pageNo, List<String> subscriptionIds) {
        Disposable subscribe = getModel().getUserSubArticlesById(pageNo, subscriptionIds).subscribe(new ArticleSuccessConsumer(this), new ArticleErrorConsumer(this));
        // Throws at once if subscribe returned null, before the value is tracked.
        Intrinsics.checkExpressionValueIsNotNull(subscribe, "disposable");
        addDisposable(subscribe);
    }

    public final MediaConvergenceModel getModel() {
        return (MediaConvergenceModel) modelLazy.getValue();
    }
}
