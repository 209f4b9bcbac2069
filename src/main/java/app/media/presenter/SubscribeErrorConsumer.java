/*
 * Error callback for MediaConvergencePresenter.subscribe: it passes the throwable's message, which
 * may be null, to an attached view's onSubscribeFailed.
 */
package app.media.presenter;

import io.reactivex.functions.Consumer;

import app.media.contract.MediaConvergenceView;

public final class SubscribeErrorConsumer implements Consumer<Throwable> {
    public final MediaConvergencePresenter presenter;

    public SubscribeErrorConsumer(MediaConvergencePresenter mediaConvergencePresenter) {
        this.presenter = mediaConvergencePresenter;
    }

    @Override
    public final void accept(Throwable throwable) {
        MediaConvergenceView view = this.presenter.getView();
        if (view != null) {
            view.onSubscribeFailed(throwable.getMessage());
        }
    }
}
