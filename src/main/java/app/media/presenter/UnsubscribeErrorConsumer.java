/*
 * Error callback for MediaSubscribePresenter.cancelSubscription: it logs the failure and reports a
 * message to an attached view.
 */
package app.media.presenter;

import io.reactivex.functions.Consumer;

import app.media.contract.MediaSubscribeView;

public final class UnsubscribeErrorConsumer implements Consumer<Throwable> {
    public final MediaSubscribePresenter presenter;

    public UnsubscribeErrorConsumer(MediaSubscribePresenter mediaSubscribePresenter) {
        this.presenter = mediaSubscribePresenter;
    }

    @Override
    public final void accept(Throwable throwable) {
        if (throwable != null) {
            throwable.printStackTrace();
        }
        MediaSubscribeView view = this.presenter.getView();
        if (view != null) {
            String message = throwable.getMessage();
            // A throwable without a message still yields fixed fallback text, so onCancelFailed
            // gets a non-null string.
            if (message == null) {
                message = "未知错误";
            }
            view.onCancelFailed(message);
        }
    }
}
