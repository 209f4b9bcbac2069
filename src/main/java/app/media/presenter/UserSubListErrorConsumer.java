/*
 * Error side of the user subscription-list load for MediaConvergencePresenter. It reports the list
 * it shares with the success side to an attached view, then prints the failure.
 */
package app.media.presenter;

import app.media.contract.MediaConvergenceView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * Still reports the shared list on failure, so the view gets onUserSubListLoaded on both paths.
 */
public final class UserSubListErrorConsumer implements Consumer<Throwable> {
    public final MediaConvergencePresenter presenter;
    public final ArrayList subList;

    public UserSubListErrorConsumer(MediaConvergencePresenter mediaConvergencePresenter, ArrayList subList) {
        this.presenter = mediaConvergencePresenter;
        this.subList = subList;
    }

    @Override
    public final void accept(Throwable throwable) {
        MediaConvergenceView view = this.presenter.getView();
        if (view != null) {
            // The list holds only what was added before the error, possibly nothing, so the view
            // must handle an empty list here.
            view.onUserSubListLoaded(this.subList);
        }
        throwable.printStackTrace();
    }
}
