/*
 * Success side of the subscription-type load for MediaConvergencePresenter; it passes the type
 * list unchanged to an attached view.
 */
package app.media.presenter;

import com.veldato.module.common.Model.MediaSubscripChannelModel;

import app.media.contract.MediaConvergenceView;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Hides the loading that loadSubTypes showed and hands the types to the view.
 */
public final class SubTypesSuccessConsumer implements Consumer<List<MediaSubscripChannelModel>> {
    public final MediaConvergencePresenter presenter;

    public SubTypesSuccessConsumer(MediaConvergencePresenter mediaConvergencePresenter) {
        this.presenter = mediaConvergencePresenter;
    }

    @Override
    public final void accept(List<MediaSubscripChannelModel> list) {
        MediaConvergenceView view = this.presenter.getView();
        if (view != null) {
            // Both calls are skipped after detach, so a closed screen gets neither the hide nor
            // the types.
            view.hideLoading();
            view.onSubTypesLoaded(list);
        }
    }
}
