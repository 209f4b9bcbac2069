/*
 * Error callback for the removeFailedSubs request: it prints the stack trace when a throwable is
 * given, then tells an attached view that the subscription list failed to load.
 */
package app.media.presenter;

import app.media.contract.MediaSubscribeView;

import io.reactivex.functions.Consumer;

public final class FilterFailedSubsErrorConsumer implements Consumer<Throwable> {
    public final MediaSubscribePresenter presenter;

    public FilterFailedSubsErrorConsumer(MediaSubscribePresenter mediaSubscribePresenter) {
        this.presenter = mediaSubscribePresenter;
    }

    @Override
    public final void accept(Throwable throwable) {
        if (throwable != null) {
            throwable.printStackTrace();
        }
        MediaSubscribeView view = this.presenter.getView();
        if (view != null) {
            view.onSubListLoadFailed();
        }
    }
}
