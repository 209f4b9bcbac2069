/*
 * Success side of the subscribed-article load for MediaConvergencePresenter; it passes the page
 * model unchanged to an attached view.
 */
package app.media.presenter;

import com.veldato.module.common.Model.SubArticleModel;

import app.media.contract.MediaConvergenceView;

import io.reactivex.functions.Consumer;

/**
 * Hands a loaded page of subscribed articles to the view.
 */
public final class SubArticlesSuccessConsumer implements Consumer<SubArticleModel> {
    public final MediaConvergencePresenter presenter;

    public SubArticlesSuccessConsumer(MediaConvergencePresenter mediaConvergencePresenter) {
        this.presenter = mediaConvergencePresenter;
    }

    @Override
    public final void accept(SubArticleModel subArticleModel) {
        // After detachView this is null, so a response that arrives after the screen closes is
        // dropped.
        MediaConvergenceView view = this.presenter.getView();
        if (view != null) {
            view.onSubArticlesLoaded(subArticleModel);
        }
    }
}
