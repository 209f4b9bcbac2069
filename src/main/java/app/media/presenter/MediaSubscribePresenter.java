/*
 * Drives MediaSubscribeView's subscription list. It loads the ids of failed subscriptions, filters
 * them out of either the locally stored list or a freshly fetched one, and cancels or restarts a
 * single subscription. Remote calls subscribe the model's Observables with consumer objects that
 * hold this presenter and report to its view, and each Disposable is registered through
 * addDisposable. filterLocalSubs and removeFailedSubs take the same kind of id list that
 * loadFailureSubs delivers to the view.
 */
package app.media.presenter;

import com.veldato.module.common.Model.SubListBean;
import com.veldato.module.common.base.BaseApplication;
import com.google.gson.Gson;

import app.common.base.BasePresenter;
import app.common.util.PrefUtils;
import app.media.contract.MediaSubscribeContract;
import app.media.contract.MediaSubscribeView;
import app.media.model.MediaConvergenceModel;

import io.reactivex.disposables.Disposable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class MediaSubscribePresenter extends BasePresenter<MediaSubscribeView> implements MediaSubscribeContract {
    /**
     * The model is built on the first getModel call and kept for this presenter's lifetime.
     */
    public final Lazy modelLazy = LazyKt.lazy(SubscribeModelFactory.INSTANCE);

    public final void loadFailureSubs() {
        showLoading();
        // Both consumers share this list, so the view receives it whether the request succeeds or
        // fails.
        ArrayList failureIds = new ArrayList();
        Disposable subscribe = getModel().getFailureSubs().subscribe(new FailureIdsSuccessConsumer(this, failureIds), new FailureIdsErrorConsumer(this, failureIds));
        Intrinsics.checkExpressionValueIsNotNull(subscribe, "disposable");
        addDisposable(subscribe);
    }

    public final void filterLocalSubs(ArrayList<String> failureIds) {
        Intrinsics.checkParameterIsNotNull(failureIds, "failureids");
        ArrayList<SubListBean> localSubList = new ArrayList<>();
        ArrayList validSubList = new ArrayList();
        try {
            // Reading the preference and parsing both sit inside try, so any failure leaves both
            // lists empty.
            String json = PrefUtils.getString(BaseApplication.getContext(), "UserSubList");
            localSubList.addAll(new Gson().fromJson(json, new SubListTypeToken().getType()));
            // validSubList holds the same bean objects, so removing from it leaves localSubList
            // intact for the loop below.
            validSubList.addAll(localSubList);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The code in finally runs after success or failure: the view first gets the full
            // stored list, then the filtered one.
            MediaSubscribeView view = getView();
            if (view != null) {
                view.onLocalSubListLoaded(localSubList);
            }
            for (SubListBean subListBean : localSubList) {
                for (String failureId : failureIds) {
                    // For example, stored beans with ids 1 and 2 and failureIds [1] send [1, 2] to
                    // onLocalSubListLoaded and [2] to showSubList.
                    if (Intrinsics.areEqual(failureId, subListBean.getSubscriptionid())) {
                        validSubList.remove(subListBean);
                    }
                }
            }
            MediaSubscribeView filteredView = getView();
            if (filteredView != null) {
                filteredView.showSubList(validSubList);
            }
        }
    }

    public final void removeFailedSubs(ArrayList<String> failureIds) {
        Intrinsics.checkParameterIsNotNull(failureIds, "failureids");
        ArrayList localList = new ArrayList();
        // Unlike filterLocalSubs, this fetches the current list from the server and leaves the
        // filtering to FilterFailedSubsConsumer, which fills the fresh localList.
        Disposable subscribe = getModel().getUserSubList().subscribe(new FilterFailedSubsConsumer(this, localList, failureIds), new FilterFailedSubsErrorConsumer(this));
        Intrinsics.checkExpressionValueIsNotNull(subscribe, "subscribe");
        addDisposable(subscribe);
    }

    public final void cancelSubscription(String subscriptionId, int position) {
        // position is carried to UnsubscribeSuccessConsumer and handed back to the view unchanged,
        // so the view learns which row the response belongs to.
        Disposable subscribe = getModel().serviceTocancle(subscriptionId).subscribe(new UnsubscribeSuccessConsumer(this, position), new UnsubscribeErrorConsumer(this));
        Intrinsics.checkExpressionValueIsNotNull(subscribe, "subscribe");
        addDisposable(subscribe);
    }

    public final void subscribe(String subscriptionId, int position) {
        // Follows the same pattern as cancelSubscription, but through the subscribe endpoint and
        // its own consumer pair.
        Disposable subscribe = getModel().serviceSubscribe(subscriptionId).subscribe(new ResubscribeSuccessConsumer(this, position), new ResubscribeErrorConsumer(this));
        Intrinsics.checkExpressionValueIsNotNull(subscribe, "subscribe");
        addDisposable(subscribe);
    }

    public final MediaConvergenceModel getModel() {
        return (MediaConvergenceModel) modelLazy.getValue();
    }
}
