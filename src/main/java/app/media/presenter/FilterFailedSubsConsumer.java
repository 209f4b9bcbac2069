package app.media.presenter;

import com.veldato.module.common.Model.SubListBean;

import app.media.contract.MediaSubscribeView;

import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Shows the server subscription list with entries whose id is in failedIds removed. Example:
 * server [a, b, c] and failed ids [b] show [a, c].
 */
public final class FilterFailedSubsConsumer<T> implements Consumer<List<SubListBean>> {
    public final ArrayList failedIds;
    public final ArrayList localList;
    public final MediaSubscribePresenter presenter;

    public FilterFailedSubsConsumer(MediaSubscribePresenter mediaSubscribePresenter, ArrayList arrayList, ArrayList arrayList2) {
        this.presenter = mediaSubscribePresenter;
        this.localList = arrayList;
        this.failedIds = arrayList2;
    }

    @Override
    public final void accept(List<SubListBean> list) {
        // Non-null means the response was null or empty.
        Object emptyFlag = 1;
        if (!(list == null || list.isEmpty())) {
            emptyFlag = null;
        }
        if (emptyFlag != null) {
            MediaSubscribeView view = this.presenter.getView();
            if (view != null) {
                // When the server returns nothing, the view gets null, not an empty list.
                view.showSubList(null);
            }
            return;
        }
        // Copied first, so removals below act on localList while the loop iterates list without
        // modifying it.
        this.localList.addAll(list);
        Collection results = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (SubListBean subListBean : list) {
            for (String failedId : (ArrayList<String>) this.failedIds) {
                if (Intrinsics.areEqual(subListBean.getSubscriptionid(), failedId)) {
                    // remove(Object) relies on SubListBean equality and drops one element per
                    // matching failed id.
                    this.localList.remove(subListBean);
                }
            }
            results.add(Unit.INSTANCE);
        }
        MediaSubscribeView view = this.presenter.getView();
        if (view != null) {
            view.showSubList(this.localList);
        }
    }
}
