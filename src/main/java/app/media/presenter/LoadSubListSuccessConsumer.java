package app.media.presenter;

import com.veldato.module.common.Model.SubListBean;

import app.media.contract.MediaSubscribeView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects subscription ids from the server list into the list shared with
 * LoadSubListErrorConsumer, then hands that list to onFailureIdsLoaded.
 */
public final class LoadSubListSuccessConsumer<T> implements Consumer<List<? extends SubListBean>> {
    public final ArrayList subscribedIds;
    public final MediaSubscribePresenter presenter;

    public LoadSubListSuccessConsumer(MediaSubscribePresenter mediaSubscribePresenter, ArrayList arrayList) {
        this.presenter = mediaSubscribePresenter;
        this.subscribedIds = arrayList;
    }

    @Override
    public final void accept(List<? extends SubListBean> list) {
        // A null or empty response adds nothing, but the view is still notified with the list as
        // it stands.
        if (list != null ? !list.isEmpty() : false) {
            for (SubListBean bean : list) {
                // Ids are appended in response order, and duplicates are kept.
                this.subscribedIds.add(bean.getSubscriptionid());
            }
        }
        MediaSubscribeView view = this.presenter.getView();
        if (view != null) {
            view.onFailureIdsLoaded(this.subscribedIds);
        }
    }
}
