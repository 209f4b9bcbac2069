/*
 * Success callback for MediaConvergencePresenter.subscribe: it ignores the response body and only
 * tells an attached view that subscribing succeeded.
 */
package app.media.presenter;

import io.reactivex.functions.Consumer;

import app.media.contract.MediaConvergenceView;

public final class SubscribeSuccessConsumer implements Consumer<Object> {
    public final MediaConvergencePresenter presenter;

    public SubscribeSuccessConsumer(MediaConvergencePresenter mediaConvergencePresenter) {
        this.presenter = mediaConvergencePresenter;
    }

    @Override
    public final void accept(Object obj) {
        MediaConvergenceView view = this.presenter.getView();
        if (view != null) {
            view.onSubscribeSuccess();
        }
    }
}
