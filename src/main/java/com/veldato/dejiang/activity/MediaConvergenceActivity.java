/*
 * Builds three stacked lists in code: the user's accounts, their articles and the account types.
 * After attaching to MediaConvergencePresenter, it issues four loads back to back, and the
 * presenter replies through the view callbacks. Failed ids cause removeFailedSubs on the local
 * list, subscribed ids cause a page-1 article load, and a successful subscribe reloads the user's
 * list. userSubs and typeRows keep the object behind each row so that click positions map back to
 * accounts.
 */
package com.veldato.dejiang.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.veldato.dejiang.widget.SimpleProgressbarDialog;
import com.veldato.module.common.Model.MediaSubscripChannelModel;
import com.veldato.module.common.Model.SubArticleModel;
import com.veldato.module.common.Model.SubListBean;

import app.common.util.PrefUtils;
import app.media.contract.MediaConvergenceView;
import app.media.presenter.MediaConvergencePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The media part's start: the person's accounts (stored as the local list), the articles of the
 * stored accounts that have not failed, and the types of accounts to subscribe to.
 */
public class MediaConvergenceActivity extends Activity implements MediaConvergenceView {
    public final MediaConvergencePresenter presenter = new MediaConvergencePresenter();
    /**
     * Filled by onLocalSubListLoaded and handed to removeFailedSubs together with the failed ids;
     * nothing in this class clears it.
     */
    public final ArrayList<SubListBean> localSubList = new ArrayList<>();
    /**
     * Matches the rows of subsAdapter one for one, so a click position indexes the account that
     * the row shows.
     */
    public final List<SubListBean> userSubs = new ArrayList<>();
    // One entry a row of the types list: null for a type's title, else the account of the row.
    public final List<SubListBean> typeRows = new ArrayList<>();
    public ArrayAdapter<String> subsAdapter;
    public ArrayAdapter<String> articlesAdapter;
    public ArrayAdapter<String> typesAdapter;
    public ListView subList;
    public ListView typeList;
    public Button btnSubscriptions;
    public SimpleProgressbarDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new SimpleProgressbarDialog(this);
        btnSubscriptions = new Button(this);
        btnSubscriptions.setText("我的订阅");
        btnSubscriptions.setOnClickListener(view -> startActivity(new Intent(this, MediaSubscribeActivity.class)));
        subsAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        articlesAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        typesAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        subList = list(subsAdapter);
        ListView articleList = list(articlesAdapter);
        typeList = list(typesAdapter);
        // The tapped row's id becomes the extra that ArticleActivity reads; this depends on
        // userSubs and subsAdapter being filled in the same order, as onUserSubListLoaded does.
        subList.setOnItemClickListener((parent, view, position, id) -> startActivity(new Intent(this, ArticleActivity.class)
                .putExtra("subscriptionid", userSubs.get(position).getSubscriptionid())));
        typeList.setOnItemClickListener((parent, view, position, id) -> {
            // Title rows hold null and ignore taps; an account row subscribes to that account.
            if (typeRows.get(position) != null) {
                presenter.subscribe(typeRows.get(position).getSubscriptionid());
            }
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(btnSubscriptions);
        for (ListView list : new ListView[] {subList, articleList, typeList}) {
            // Height 0 with weight 1 gives each of the three lists an equal share of the space
            // below the button.
            layout.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        }
        setContentView(layout);

        // attachView comes before the loads so that getView, which the presenter's consumers call,
        // finds this activity when replies arrive.
        presenter.attachView(this);
        presenter.loadLocalSubList();
        presenter.loadFailureSubs();
        presenter.loadUserSubList();
        presenter.loadSubTypes();
    }

    private ListView list(ArrayAdapter<String> adapter) {
        ListView list = new ListView(this);
        list.setAdapter(adapter);
        return list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onLocalSubListLoaded(List<SubListBean> subList) {
        localSubList.addAll(subList);
    }

    @Override
    public void onFailureIdsLoaded(List<String> failureIds) {
        presenter.removeFailedSubs(failureIds, localSubList);
    }

    @Override
    public void onSubscribedIdsLoaded(List<String> subscriptionIds) {
        presenter.loadUserSubArticles(1, subscriptionIds);
    }

    @Override
    public void onUserSubListLoaded(List<SubListBean> subList) {
        // Saves the received list as JSON under the preference key UserSubList before it replaces
        // the rows shown.
        PrefUtils.putString(this, "UserSubList", new Gson().toJson(subList));
        userSubs.clear();
        userSubs.addAll(subList);
        subsAdapter.clear();
        for (SubListBean account : subList) {
            subsAdapter.add(account.getName());
        }
    }

    @Override
    public void onSubArticlesLoaded(SubArticleModel articles) {
        // Unlike ArticleActivity, each page replaces the previous titles instead of appending to
        // them.
        articlesAdapter.clear();
        for (SubArticleModel.Article article : articles.getList()) {
            articlesAdapter.add(article.getTitle());
        }
    }

    @Override
    public void onSubArticlesLoadFailed() {
        Toast.makeText(this, "订阅文章加载失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSubTypesLoaded(List<MediaSubscripChannelModel> types) {
        // Example: type A with accounts x and y, then type B with z, give the rows A, x, y, B, z
        // and typeRows null, x, y, null, z, so position 3 is a title and a tap there does nothing.
        typeRows.clear();
        typesAdapter.clear();
        for (MediaSubscripChannelModel type : types) {
            typeRows.add(null);
            typesAdapter.add(type.getType_name());
            for (SubListBean account : type.getList()) {
                typeRows.add(account);
                // The four-space prefix indents each account name under its type title.
                typesAdapter.add("    " + account.getName());
            }
        }
    }

    @Override
    public void onSubTypesLoadFailed() {
        Toast.makeText(this, "订阅分类加载失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSubscribeSuccess() {
        // Fetches the user's list again, so the new account appears when onUserSubListLoaded next
        // runs.
        presenter.loadUserSubList();
    }

    @Override
    public void onSubscribeFailed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        progressDialog.dismiss();
    }
}
