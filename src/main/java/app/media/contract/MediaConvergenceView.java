/*
 * Callbacks that a media-convergence presenter makes to its screen. Article and type loads each
 * have a result method and a failure method. The shown consumers call them only while a view is
 * attached. Failed-id and user-sub-list loads report through their result method even on error.
 */
package app.media.contract;

import com.veldato.module.common.Model.MediaSubscripChannelModel;
import com.veldato.module.common.Model.SubArticleModel;
import com.veldato.module.common.Model.SubListBean;

import app.common.base.BaseView;

import java.util.List;

/**
 * The media-convergence screen, as its presenter reports to it.
 */
public interface MediaConvergenceView extends BaseView {

    void onLocalSubListLoaded(List<SubListBean> subList);

    void onFailureIdsLoaded(List<String> failureIds);

    void onSubscribedIdsLoaded(List<String> subscriptionIds);

    void onUserSubListLoaded(List<SubListBean> subList);

    void onSubArticlesLoaded(SubArticleModel articles);

    void onSubArticlesLoadFailed();

    void onSubTypesLoaded(List<MediaSubscripChannelModel> types);

    void onSubTypesLoadFailed();

    void onSubscribeSuccess();

    void onSubscribeFailed(String message);
}
