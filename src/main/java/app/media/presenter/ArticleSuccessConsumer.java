/*
 * Success callback for article requests: it forwards the SubArticleModel to the presenter's view
 * when one is attached and discards the result otherwise.
 */
package app.media.presenter;

import com.veldato.module.common.Model.SubArticleModel;

import app.media.contract.ArticleView;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class ArticleSuccessConsumer implements Consumer<SubArticleModel> {
    public final ArticlePresenter presenter;

    public ArticleSuccessConsumer(ArticlePresenter articlePresenter) {
        this.presenter = articlePresenter;
    }

    @Override
    public final void accept(SubArticleModel subArticleModel) {
        ArticleView view = this.presenter.getView();
        if (view != null) {
            // Throws on a null model, but only while a view is attached, because the check sits
            // inside the view branch.
            Intrinsics.checkExpressionValueIsNotNull(subArticleModel, "it");
            view.onArticlesLoaded(subArticleModel);
        }
    }
}
