/*
 * Error callback for MediaSubscribePresenter's failed-subscriptions request. It still hands the
 * view the id list it shares with FailureIdsSuccessConsumer, holding whatever ids were collected
 * before the error, and then prints the stack trace.
 */
package app.media.presenter;

import app.media.contract.MediaSubscribeView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public final class FailureIdsErrorConsumer implements Consumer<Throwable> {
    public final MediaSubscribePresenter presenter;
    public final ArrayList failureIds;

    public FailureIdsErrorConsumer(MediaSubscribePresenter mediaSubscribePresenter, ArrayList failureIds) {
        this.presenter = mediaSubscribePresenter;
        this.failureIds = failureIds;
    }

    @Override
    public final void accept(Throwable throwable) {
        MediaSubscribeView view = this.presenter.getView();
        if (view != null) {
            view.onFailureIdsLoaded(this.failureIds);
        }
        throwable.printStackTrace();
    }
}
