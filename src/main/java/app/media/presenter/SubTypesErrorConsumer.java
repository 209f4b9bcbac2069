/*
 * Error side of the subscription-type load for MediaConvergencePresenter. It prints the failure
 * and, for an attached view, ends the loading and reports onSubTypesLoadFailed.
 */
package app.media.presenter;

import app.media.contract.MediaConvergenceView;

import io.reactivex.functions.Consumer;

/**
 * Hides the loading that loadSubTypes showed and reports the failure.
 */
public final class SubTypesErrorConsumer implements Consumer<Throwable> {
    public final MediaConvergencePresenter presenter;

    public SubTypesErrorConsumer(MediaConvergencePresenter mediaConvergencePresenter) {
        this.presenter = mediaConvergencePresenter;
    }

    @Override
    public final void accept(Throwable throwable) {
        throwable.printStackTrace();
        MediaConvergenceView view = this.presenter.getView();
        if (view != null) {
            // hideLoading runs first, so the indicator is gone before the failure is shown.
            view.hideLoading();
            view.onSubTypesLoadFailed();
        }
    }
}
