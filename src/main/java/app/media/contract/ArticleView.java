package app.media.contract;

import com.veldato.module.common.Model.SubArticleModel;

import app.common.base.BaseView;

/**
 * A screen listing the articles of media accounts.
 */
public interface ArticleView extends BaseView {

    void onArticlesLoaded(SubArticleModel articles);

    void onArticlesLoadFailed();
}
