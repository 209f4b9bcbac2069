/*
 * Success callback for the freshly fetched subscription list in
 * MediaSubscribePresenter.removeFailedSubs: it drops the beans whose ids are among the failed ids
 * and shows the rest.
 */
package app.media.presenter;

import com.veldato.module.common.Model.SubListBean;

import app.media.contract.MediaSubscribeView;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class FilterFailedSubsConsumer implements Consumer<List<SubListBean>> {
    public final ArrayList<String> failedIds;
    public final ArrayList<SubListBean> localList;
    public final MediaSubscribePresenter presenter;

    public FilterFailedSubsConsumer(MediaSubscribePresenter mediaSubscribePresenter, ArrayList<SubListBean> localList, ArrayList<String> failedIds) {
        this.presenter = mediaSubscribePresenter;
        this.localList = localList;
        this.failedIds = failedIds;
    }

    @Override
    public final void accept(List<SubListBean> list) {
        // An absent or empty response shows null rather than an empty list, so the view has to
        // handle null.
        if (list == null || list.isEmpty()) {
            MediaSubscribeView view = this.presenter.getView();
            if (view != null) {
                view.showSubList(null);
            }
            return;
        }
        // Copies first and then removes from the copy, so the loop below walks one list while
        // changing another and avoids a ConcurrentModificationException.
        this.localList.addAll(list);
        for (SubListBean subListBean : list) {
            for (String failedId : this.failedIds) {
                // The id comparison is null-safe. For example, beans with ids 1, 2, 3 and
                // failedIds [2] leave beans 1 and 3. Removal uses the bean's equals and drops its
                // first match in localList.
                if (Intrinsics.areEqual(subListBean.getSubscriptionid(), failedId)) {
                    this.localList.remove(subListBean);
                }
            }
        }
        MediaSubscribeView view = this.presenter.getView();
        if (view != null) {
            view.showSubList(this.localList);
        }
    }
}
