/*
 * Shows one row per account, with a matching flag in the subscribed list. On creation it only asks
 * for the failed ids. The reply calls removeFailedSubs, whose result arrives through showSubList;
 * if that load fails, filterLocalSubs is called with the same stored ids. Taps call
 * cancelSubscription or subscribe with the row position, and the success callbacks flip that row's
 * flag and redraw every row.
 */
package com.veldato.dejiang.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.veldato.dejiang.widget.SimpleProgressbarDialog;
import com.veldato.module.common.Model.SubListBean;

import app.media.contract.MediaSubscribeView;
import app.media.presenter.MediaSubscribePresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The person's subscriptions, without the failed ones; a tap cancels a subscribed row and
 * subscribes a cancelled one again.
 */
public class MediaSubscribeActivity extends Activity implements MediaSubscribeView {
    public final MediaSubscribePresenter presenter = new MediaSubscribePresenter();
    public final List<SubListBean> accounts = new ArrayList<>();
    /**
     * Matches accounts entry for entry: entry i is true while account i is subscribed; showSubList
     * clears and refills both lists together.
     */
    public final List<Boolean> subscribed = new ArrayList<>();
    /**
     * Kept so that onSubListLoadFailed can filter the local list by the same ids.
     */
    public ArrayList<String> failureIds = new ArrayList<>();
    public ArrayAdapter<String> adapter;
    public ListView listView;
    public SimpleProgressbarDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new SimpleProgressbarDialog(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView = new ListView(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            String subscriptionId = accounts.get(position).getSubscriptionid();
            if (subscribed.get(position)) {
                presenter.cancelSubscription(subscriptionId, position);
            } else {
                presenter.subscribe(subscriptionId, position);
            }
        });
        setContentView(listView);
        presenter.attachView(this);
        presenter.loadFailureSubs();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    private void showRows() {
        adapter.clear();
        for (int i = 0; i < accounts.size(); i++) {
            // The text after the name is the action a tap will take, chosen from the row's flag.
            adapter.add(accounts.get(i).getName() + "  " + (subscribed.get(i) ? "取消订阅" : "订阅"));
        }
    }

    @Override
    public void onFailureIdsLoaded(List<String> failureIds) {
        // Stores a copy, so later changes to the caller's list do not change the ids used by
        // onSubListLoadFailed.
        this.failureIds = new ArrayList<>(failureIds);
        presenter.removeFailedSubs(this.failureIds);
    }

    @Override
    public void onLocalSubListLoaded(List<SubListBean> subList) {
    }

    @Override
    public void showSubList(List<SubListBean> subList) {
        hideLoading();
        accounts.clear();
        subscribed.clear();
        // A null list leaves the screen empty; every account shown starts out marked as
        // subscribed.
        if (subList != null) {
            accounts.addAll(subList);
        }
        subscribed.addAll(Collections.nCopies(accounts.size(), true));
        showRows();
    }

    @Override
    public void onSubListLoadFailed() {
        presenter.filterLocalSubs(failureIds);
    }

    @Override
    public void onSubscribeSuccess(int position) {
        // Uses the position captured when the row was tapped; a reload of the list in between
        // would shift which account it refers to.
        subscribed.set(position, true);
        showRows();
    }

    @Override
    public void onSubscribeFailed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancelSuccess(int position) {
        subscribed.set(position, false);
        showRows();
    }

    @Override
    public void onCancelFailed(String message) {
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
