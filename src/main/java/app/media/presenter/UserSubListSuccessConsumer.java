/*
 * An RxJava success callback: accept appends the received items to a list that the constructor
 * stores by reference, and then passes the whole list to the presenter's current view, if one is
 * attached.
 */
package app.media.presenter;

import com.veldato.module.common.Model.SubListBean;

import app.media.contract.MediaConvergenceView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the server's subscription list into the list shared with UserSubListErrorConsumer,
 * then hands that list to onUserSubListLoaded.
 */
public final class UserSubListSuccessConsumer implements Consumer<List<? extends SubListBean>> {
    public final ArrayList subList;
    public final MediaConvergencePresenter presenter;

    public UserSubListSuccessConsumer(MediaConvergencePresenter mediaConvergencePresenter, ArrayList subList) {
        this.presenter = mediaConvergencePresenter;
        this.subList = subList;
    }

    @Override
    public final void accept(List<? extends SubListBean> list) {
        // A null list adds nothing, but the attached view is still told, with whatever the list
        // already held; addAll never clears, so later calls report every batch so far.
        if (list != null) {
            this.subList.addAll(list);
        }
        MediaConvergenceView view = this.presenter.getView();
        if (view != null) {
            view.onUserSubListLoaded(this.subList);
        }
    }
}
