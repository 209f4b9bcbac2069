/*
 * Lists what a media-convergence presenter offers: local and failed subscriptions, the user's
 * subscriptions and their articles by page, subscription types, and subscribing.
 */
package app.media.contract;

import com.veldato.module.common.Model.SubListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * What a media-convergence screen asks of its presenter.
 */
public interface MediaConvergenceContract {

    void loadLocalSubList();

    void loadFailureSubs();

    void removeFailedSubs(List<String> failuresubs, ArrayList<SubListBean> localSubList);

    void loadUserSubArticles(int pageNo, List<String> list);

    void loadUserSubList();

    void loadSubTypes();

    void subscribe(String subscriptionId);
}
