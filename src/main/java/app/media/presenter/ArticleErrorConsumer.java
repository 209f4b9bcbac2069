/*
 * Error callback for article requests: it drops the throwable and, only while the presenter still
 * has a view, tells that view that loading failed.
 */
package app.media.presenter;

import app.media.contract.ArticleView;

import io.reactivex.functions.Consumer;

public final class ArticleErrorConsumer implements Consumer<Throwable> {
    public final ArticlePresenter presenter;

    public ArticleErrorConsumer(ArticlePresenter articlePresenter) {
        this.presenter = articlePresenter;
    }

    @Override
    public final void accept(Throwable throwable) {
        ArticleView view = this.presenter.getView();
        if (view != null) {
            view.onArticlesLoadFailed();
        }
    }
}
