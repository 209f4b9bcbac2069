/*
 * Success side of the failed-subscription load for MediaConvergencePresenter. It appends the id of
 * each returned subscription to the list it shares with the error side, then reports that list to
 * an attached view.
 */
package app.media.presenter;

import com.veldato.module.common.Model.SubListBean;

import app.media.contract.MediaConvergenceView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the ids of the failed subscriptions into the list shared with
 * LoadFailureSubsErrorConsumer, then hands that list to onFailureIdsLoaded.
 */
public final class LoadFailureSubsSuccessConsumer implements Consumer<List<? extends SubListBean>> {
    public final ArrayList failureIds;
    public final MediaConvergencePresenter presenter;

    public LoadFailureSubsSuccessConsumer(MediaConvergencePresenter mediaConvergencePresenter, ArrayList failureIds) {
        this.presenter = mediaConvergencePresenter;
        this.failureIds = failureIds;
    }

    @Override
    public final void accept(List<? extends SubListBean> list) {
        // A null response adds nothing but still notifies the view.
        if (list != null) {
            for (SubListBean bean : list) {
                // Ids are appended in response order and duplicates are kept. The list is not
                // cleared first, so reusing the same list makes ids pile up.
                this.failureIds.add(bean.getSubscriptionid());
            }
        }
        MediaConvergenceView view = this.presenter.getView();
        if (view != null) {
            view.onFailureIdsLoaded(this.failureIds);
        }
    }
}
