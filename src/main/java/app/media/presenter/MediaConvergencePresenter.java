/*
 * Drives MediaConvergenceView. It reads the locally stored subscription list, asks the model for
 * failed subscriptions, the user's subscription list, subscribed articles and subscription types,
 * and subscribes to a given id. Each remote call subscribes a model Observable with a pair of
 * consumer objects that hold this presenter and report to its view, then registers the Disposable
 * through addDisposable. Consumer pairs that build a list share one ArrayList created per call.
 */
package app.media.presenter;

import com.veldato.module.common.Model.SubListBean;
import com.veldato.module.common.base.BaseApplication;
import com.google.gson.Gson;

import app.common.base.BasePresenter;
import app.common.util.PrefUtils;
import app.media.contract.MediaConvergenceContract;
import app.media.contract.MediaConvergenceView;
import app.media.model.MediaConvergenceModel;

import io.reactivex.disposables.Disposable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class MediaConvergencePresenter extends BasePresenter<MediaConvergenceView> implements MediaConvergenceContract {
    /**
     * LazyKt.lazy uses a synchronized initializer by default, so concurrent first calls to
     * getModel still create just one model.
     */
    public final Lazy modelLazy = LazyKt.lazy(ConvergenceModelFactory.INSTANCE);

    public final void loadLocalSubList() {
        ArrayList subList = new ArrayList();
        // Reads the JSON stored under the UserSubList preference key.
        String json = PrefUtils.getString(BaseApplication.getContext(), "UserSubList");
        try {
            // Gson returns null for a null string, and addAll then throws. That case and malformed
            // JSON both land in the catch, which leaves the list empty.
            subList.addAll(new Gson().fromJson(json, new SubListTypeToken().getType()));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Called from finally, so the view receives the list, possibly empty, whether or not
            // parsing failed.
            MediaConvergenceView view = getView();
            if (view != null) {
                view.onLocalSubListLoaded(subList);
            }
        }
    }

    public final void loadFailureSubs() {
        ArrayList subList = new ArrayList();
        // Both consumers receive the same subList instance.
        Disposable subscribe = getModel().getFailureSubs().subscribe(new LoadFailureSubsSuccessConsumer(this, subList), new LoadFailureSubsErrorConsumer(this, subList));
        Intrinsics.checkExpressionValueIsNotNull(subscribe, "disposable");
        addDisposable(subscribe);
    }

    public final void removeFailedSubs(List<String> failuresubs, ArrayList<SubListBean> localSubList) {
        Intrinsics.checkParameterIsNotNull(failuresubs, "failuresubs");
        Intrinsics.checkParameterIsNotNull(localSubList, "localSubList");
        ArrayList<String> subscriptionIds = new ArrayList<>();
        // Collects every local id first and then strips the ones reported as failed. For example,
        // local ids [a, b, c] and failures [b] give [a, c].
        for (SubListBean bean : localSubList) {
            subscriptionIds.add(bean.getSubscriptionid());
        }
        for (SubListBean subListBean : localSubList) {
            for (String failureId : failuresubs) {
                if (Intrinsics.areEqual(failureId, subListBean.getSubscriptionid())) {
                    // Removes the first equal String from the id list rather than the bean. The
                    // loop walks localSubList, so no list is changed while it is being traversed.
                    subscriptionIds.remove(subListBean.getSubscriptionid());
                }
            }
        }
        MediaConvergenceView view = getView();
        if (view != null) {
            view.onSubscribedIdsLoaded(subscriptionIds);
        }
    }

    public final void loadUserSubArticles(int pageNo, List<String> list) {
        Intrinsics.checkParameterIsNotNull(list, "it");
        Disposable subscribe = getModel().getUserSubArticles(pageNo, list).subscribe(new SubArticlesSuccessConsumer(this), new SubArticlesErrorConsumer(this));
        Intrinsics.checkExpressionValueIsNotNull(subscribe, "disposable");
        addDisposable(subscribe);
    }

    public final void loadUserSubList() {
        ArrayList subList = new ArrayList();
        Disposable subscribe = getModel().getUserSubList().subscribe(new UserSubListSuccessConsumer(this, subList), new UserSubListErrorConsumer(this, subList));
        Intrinsics.checkExpressionValueIsNotNull(subscribe, "disposable");
        addDisposable(subscribe);
    }

    public final void loadSubTypes() {
        // Shows the loading state before the request starts.
        showLoading();
        Disposable subscribe = getModel().getSubTypeData().subscribe(new SubTypesSuccessConsumer(this), new SubTypesErrorConsumer(this));
        Intrinsics.checkExpressionValueIsNotNull(subscribe, "disposable");
        addDisposable(subscribe);
    }

    public final void subscribe(String subscriptionId) {
        Disposable subscribe = getModel().serviceSubscribe(subscriptionId).subscribe(new SubscribeSuccessConsumer(this), new SubscribeErrorConsumer(this));
        Intrinsics.checkExpressionValueIsNotNull(subscribe, "disposable");
        addDisposable(subscribe);
    }

    public final MediaConvergenceModel getModel() {
        return (MediaConvergenceModel) modelLazy.getValue();
    }
}
