/*
 * Callbacks that a media-subscription presenter makes to its screen. Subscribe and cancel results
 * carry the row position the action started from, so the screen can update that row.
 */
package app.media.contract;

import com.veldato.module.common.Model.SubListBean;

import app.common.base.BaseView;

import java.util.List;

/**
 * The media-subscription screen, as its presenter reports to it.
 */
public interface MediaSubscribeView extends BaseView {

    void onFailureIdsLoaded(List<String> failureIds);

    void onLocalSubListLoaded(List<SubListBean> subList);

    void showSubList(List<SubListBean> subList);

    void onSubListLoadFailed();

    void onSubscribeSuccess(int position);

    void onSubscribeFailed(String message);

    void onCancelSuccess(int position);

    void onCancelFailed(String message);
}
