/*
 * Error side of the failed-subscription load for MediaConvergencePresenter. It shares its id list
 * with LoadFailureSubsSuccessConsumer, so the view receives that list even on error. The list then
 * holds only ids added earlier, and a fresh list is empty.
 */
package app.media.presenter;

import app.media.contract.MediaConvergenceView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * Still reports the shared id list on failure, so the view gets onFailureIdsLoaded on both paths.
 */
public final class LoadFailureSubsErrorConsumer implements Consumer<Throwable> {
    public final MediaConvergencePresenter presenter;
    public final ArrayList failureIds;

    public LoadFailureSubsErrorConsumer(MediaConvergencePresenter mediaConvergencePresenter, ArrayList failureIds) {
        this.presenter = mediaConvergencePresenter;
        this.failureIds = failureIds;
    }

    @Override
    public final void accept(Throwable throwable) {
        MediaConvergenceView view = this.presenter.getView();
        if (view != null) {
            // Skipped once the view has detached; the stack trace is printed either way.
            view.onFailureIdsLoaded(this.failureIds);
        }
        throwable.printStackTrace();
    }
}
