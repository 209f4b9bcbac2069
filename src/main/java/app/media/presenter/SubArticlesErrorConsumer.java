/*
 * Error side of the subscribed-article load for MediaConvergencePresenter: it prints the stack
 * trace, then calls onSubArticlesLoadFailed on an attached view.
 */
package app.media.presenter;

import app.media.contract.MediaConvergenceView;

import io.reactivex.functions.Consumer;

/**
 * Reports a failed article load; the error detail is only printed.
 */
public final class SubArticlesErrorConsumer implements Consumer<Throwable> {
    public final MediaConvergencePresenter presenter;

    public SubArticlesErrorConsumer(MediaConvergencePresenter mediaConvergencePresenter) {
        this.presenter = mediaConvergencePresenter;
    }

    @Override
    public final void accept(Throwable throwable) {
        throwable.printStackTrace();
        MediaConvergenceView view = this.presenter.getView();
        if (view != null) {
            // Nothing is reported once the view has detached.
            view.onSubArticlesLoadFailed();
        }
    }
}
