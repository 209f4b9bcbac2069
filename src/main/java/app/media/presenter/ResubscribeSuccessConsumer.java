/*
 * Ignores the response value and tells an attached MediaSubscribeView which row's subscribe
 * succeeded.
 */
package app.media.presenter;

import io.reactivex.functions.Consumer;

import app.media.contract.MediaSubscribeView;

/**
 * Reports onSubscribeSuccess with the row position. It is installed by
 * MediaSubscribePresenter.subscribe.
 */
public final class ResubscribeSuccessConsumer implements Consumer<Object> {
    public final MediaSubscribePresenter presenter;
    /**
     * The row position as given when the request was made; it is not checked again against the
     * current list.
     */
    public final int position;

    public ResubscribeSuccessConsumer(MediaSubscribePresenter mediaSubscribePresenter, int position) {
        this.presenter = mediaSubscribePresenter;
        this.position = position;
    }

    @Override
    public final void accept(Object obj) {
        MediaSubscribeView view = this.presenter.getView();
        if (view != null) {
            view.onSubscribeSuccess(this.position);
        }
    }
}
