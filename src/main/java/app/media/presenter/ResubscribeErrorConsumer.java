/*
 * Prints the failure and passes its message to an attached MediaSubscribeView through
 * onSubscribeFailed.
 */
package app.media.presenter;

import io.reactivex.functions.Consumer;

import app.media.contract.MediaSubscribeView;

/**
 * Error side of MediaSubscribePresenter.subscribe; it reports onSubscribeFailed.
 */
public final class ResubscribeErrorConsumer implements Consumer<Throwable> {
    public final MediaSubscribePresenter presenter;

    public ResubscribeErrorConsumer(MediaSubscribePresenter mediaSubscribePresenter) {
        this.presenter = mediaSubscribePresenter;
    }

    @Override
    public final void accept(Throwable throwable) {
        if (throwable != null) {
            throwable.printStackTrace();
        }
        MediaSubscribeView view = this.presenter.getView();
        if (view != null) {
            // Reached only while a view is attached; after detach the failure is only printed.
            String message = throwable.getMessage();
            // Fallback text keeps onSubscribeFailed from receiving null.
            if (message == null) {
                message = "未知错误";
            }
            view.onSubscribeFailed(message);
        }
    }
}
