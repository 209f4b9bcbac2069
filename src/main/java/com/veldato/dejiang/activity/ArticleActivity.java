/*
 * Shows the article titles of one account as a plain list. onCreate attaches this view to
 * ArticlePresenter and asks for page 1 with a one-item id list built from the intent extra. The
 * presenter answers through onArticlesLoaded or onArticlesLoadFailed, and the view is detached in
 * onDestroy.
 */
package com.veldato.dejiang.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.veldato.module.common.Model.SubArticleModel;

import app.media.contract.ArticleView;
import app.media.presenter.ArticlePresenter;

import java.util.Collections;

/**
 * The articles of one media account, opened with the extra "subscriptionid".
 */
public class ArticleActivity extends Activity implements ArticleView {
    public final ArticlePresenter presenter = new ArticlePresenter();
    public ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView listView = new ListView(this);
        listView.setAdapter(adapter);
        setContentView(listView);
        presenter.attachView(this);
        // Without the extra, the id list still has one element, a null.
        presenter.loadArticles(1, Collections.singletonList(getIntent().getStringExtra("subscriptionid")));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onArticlesLoaded(SubArticleModel articles) {
        // Titles are appended and never cleared, so every loaded page adds to the rows already
        // shown.
        for (SubArticleModel.Article article : articles.getList()) {
            adapter.add(article.getTitle());
        }
    }

    @Override
    public void onArticlesLoadFailed() {
        Toast.makeText(this, "文章加载失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
