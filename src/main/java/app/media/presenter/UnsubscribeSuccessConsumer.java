/*
 * Success callback for cancelSubscription: it ignores the response and gives the view back the
 * list position captured when the request was made.
 */
package app.media.presenter;

import io.reactivex.functions.Consumer;

import app.media.contract.MediaSubscribeView;

public final class UnsubscribeSuccessConsumer implements Consumer<Object> {
    public final MediaSubscribePresenter presenter;
    /**
     * Set at construction, so each request carries its own position even when several cancels are
     * in flight.
     */
    public final int position;

    public UnsubscribeSuccessConsumer(MediaSubscribePresenter mediaSubscribePresenter, int position) {
        this.presenter = mediaSubscribePresenter;
        this.position = position;
    }

    @Override
    public final void accept(Object obj) {
        MediaSubscribeView view = this.presenter.getView();
        if (view != null) {
            view.onCancelSuccess(this.position);
        }
    }
}
