/*
 * Success callback that turns the server's list of failed subscriptions into an id list for
 * MediaSubscribeView.
 */
package app.media.presenter;

import com.veldato.module.common.Model.SubListBean;

import app.media.contract.MediaSubscribeView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the ids of the failed subscriptions into the list shared with
 * FailureIdsErrorConsumer, then hands that list to onFailureIdsLoaded.
 */
public final class FailureIdsSuccessConsumer implements Consumer<List<? extends SubListBean>> {
    /**
     * This is the same list instance the error consumer holds, created fresh by each
     * loadFailureSubs call; ids are only ever appended here.
     */
    public final ArrayList failureIds;
    public final MediaSubscribePresenter presenter;

    public FailureIdsSuccessConsumer(MediaSubscribePresenter mediaSubscribePresenter, ArrayList failureIds) {
        this.presenter = mediaSubscribePresenter;
        this.failureIds = failureIds;
    }

    @Override
    public final void accept(List<? extends SubListBean> list) {
        // A null or empty response adds nothing, but the view is still called below, so it
        // receives a list even when that list is empty.
        if (list != null && !list.isEmpty()) {
            for (SubListBean bean : list) {
                // Order and duplicates follow the response: beans with ids a, b, a give [a, b, a].
                this.failureIds.add(bean.getSubscriptionid());
            }
        }
        MediaSubscribeView view = this.presenter.getView();
        if (view != null) {
            view.onFailureIdsLoaded(this.failureIds);
        }
    }
}
