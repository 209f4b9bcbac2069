/*
 * Shows one channel's paged info list in a RecyclerView inside a SmartRefreshLayout, with three
 * sort tabs. initData attaches an adapter to the shared list and hooks the layout's refresh and
 * load-more callbacks to refresh and loadMore. refresh clears the list and asks for page 1, and
 * loadMore asks for the next page unless isLastPage is set. Each request posts the page, page
 * size, channel typeid, sortType and, when known, coordinates, and an InfoListCallback bound to
 * this fragment receives the answer. A CityWideEvent posted on EventBus also triggers a refresh.
 */
package com.veldato.dejiang.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.veldato.dejiang.R;
import com.veldato.module.common.Model.CityWideChannelInfoModel;
import com.veldato.module.common.Model.CityWideChannelModel;
import com.veldato.module.common.Model.CityWideEvent;
import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.base.BaseFragment;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.module.common.views.StatefulLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.core.main.adapter.ChannelInfoAdapter;
import app.core.main.callback.InfoListCallback;
import app.core.common.base.util.DensityUtils;
import d.u.a.b.g.a_2;
import d.u.a.b.g.c_2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CityWideInfoFragment extends BaseFragment {

    public RecyclerView recycleView;
    /**
     * The adapter holds this same list instance, so changes here must be followed by an adapter
     * notify.
     */
    public List<CityWideChannelInfoModel> list;
    public ChannelInfoAdapter adapter;
    public CityWideChannelModel channelModel;
    public SmartRefreshLayout refreshLayout;
    /**
     * With 10 items per page and pages counted from 1, the second request asks for page 2.
     */
    public int pageSize = 10;
    public int pageNum = 1;
    /**
     * Set to true by refresh and false by loadMore before each request, so it tells which kind of
     * request is outstanding.
     */
    public boolean isRefreshing = false;
    /**
     * When true, loadMore sends no request.
     */
    public boolean isLastPage = false;
    /**
     * Set once by newInstance. When null, requests go out without coordinates.
     */
    public AMapLocation location;
    public TextView sortTab1;
    public TextView sortTab2;
    public TextView sortTab3;

    public static CityWideInfoFragment newInstance(CityWideChannelModel channelModel, AMapLocation location) {
        CityWideInfoFragment fragment = new CityWideInfoFragment();
        fragment.channelModel = channelModel;
        fragment.location = location;
        return fragment;
    }

    /**
     * The height is converted with DensityUtils.dip2px, so the 35 and 31 passed by updateSortTabs
     * are dp values.
     */
    public final void setTabHeight(TextView textView, int height) {
        ViewGroup.LayoutParams params = textView.getLayoutParams();
        params.height = DensityUtils.dip2px(mContext, height);
        textView.setLayoutParams(params);
    }

    // sort order sent with the page request
    public int sortType = 1;

    @Override
    public void initData() {
        list = new ArrayList<>();
        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        adapter = new ChannelInfoAdapter(getHoldingActivity(), 0, list);
        recycleView.setLayoutManager(new LinearLayoutManager(getHoldingActivity(), LinearLayoutManager.VERTICAL, false));
        recycleView.setAdapter(adapter);
        // The casts choose which overload of refreshLayout.a receives each lambda. The first
        // lambda runs refresh and the second runs loadMore.
        refreshLayout.a((c_2) layout -> refresh());
        refreshLayout.a((a_2) layout -> loadMore());

        initListener();
        refreshLayout.qi();
        recycleView.scrollToPosition(0);
    }

    public final void initListener() {
        // Each tab sets its sort, restyles the tabs, then refreshes, so the new order starts again
        // from page 1.
        sortTab1.setOnClickListener(view -> {
            sortType = 1;
            updateSortTabs();
            refresh();
        });
        sortTab2.setOnClickListener(view -> {
            sortType = 2;
            updateSortTabs();
            refresh();

        });
        sortTab3.setOnClickListener(view -> {
            sortType = 3;
            updateSortTabs();
            refresh();

        });
        // A tap on the state view reloads only when nothing is shown.
        statefulLayout.setOnClickListener(view -> {
            if (list.size() == 0) {
                refresh();
            }
        });
    }

    @Override
    public View initView() {
        View view = View.inflate(getActivity(), 2131361945, null);
        recycleView = view.findViewById(R.id.recycleView);
        refreshLayout = view.findViewById(R.id.smartRefreshLayout);
        statefulLayout = view.findViewById(R.id.stateful_layout);
        sortTab1 = view.findViewById(R.id.sort_tab1);
        sortTab2 = view.findViewById(R.id.sort_tab2);
        sortTab3 = view.findViewById(R.id.sort_tab3);
        return view;
    }

    /**
     * Runs on the main thread because refresh changes the adapter's data and notifies it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCityWideUpdateSuccess(CityWideEvent event) {
        refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public final void refresh() {
        // The list is cleared, and the adapter told so, before the request goes out, so it shows
        // nothing until page 1 arrives.
        isRefreshing = true;
        list.clear();
        adapter.notifyDataSetChanged();
        // Must be reset before requestPage, which reads pageNum when it builds the body.
        pageNum = 1;
        requestPage();
        if (refreshLayout != null) {
            refreshLayout._a();
        }
    }

    public final void loadMore() {
        if (isLastPage) {
            refreshLayout.pa();
        } else {
            isRefreshing = false;
            // From pageNum 1 this asks for page 2, with pageSize 10.
            pageNum++;
            requestPage();
            refreshLayout.pa();
        }
    }

    public final void requestPage() {
        JSONObject body = new JSONObject();
        try {
            body.put("pageNum", pageNum);
            body.put("pageSize", pageSize);
            body.put("typeid", channelModel.getTypeid());
            body.put("sortType", sortType);
            // Without a location, only the paging, type and sort fields are sent.
            if(location != null){
                Log.d("dev","longitude=="+location.getLongitude());
                Log.d("dev","latitude=="+location.getLatitude());
                body.put("longitude",location.getLongitude());
                body.put("latitude",location.getLatitude());

            }
        } catch (JSONException e) {
            // A JSON error is only printed, and the request still goes out with the fields added
            // before it.
            e.printStackTrace();
        }
        RequestUtils.postRequest(RequestUrl.listInfoTypePage, body, new InfoListCallback(this));
    }

    // highlights the selected sort tab and makes it taller than the others
    public final void updateSortTabs(){
        // Gives the selected tab the highlight background and colour at 35 dp and the other two
        // tabs 31 dp. A sortType outside 1 to 3 changes nothing.
        if(sortType==1)    {
            sortTab1.setBackground(getResources().getDrawable(2131427532));
            sortTab1.setTextColor(getResources().getColor(2131034187));
            sortTab2.setBackground(getResources().getDrawable(2131165293));
            sortTab2.setTextColor(getResources().getColor(2131034189));
            sortTab3.setBackground(getResources().getDrawable(2131165293));
            sortTab3.setTextColor(getResources().getColor(2131034189));
            setTabHeight(sortTab1,35);
            setTabHeight(sortTab2,31);
            setTabHeight(sortTab3,31);
        } else if(sortType==2){
            sortTab1.setBackground(getResources().getDrawable(2131165293));
            sortTab1.setTextColor(getResources().getColor(2131034189));
            sortTab2.setBackground(getResources().getDrawable(2131427532));
            sortTab2.setTextColor(getResources().getColor(2131034187));
            sortTab3.setBackground(getResources().getDrawable(2131165293));
            sortTab3.setTextColor(getResources().getColor(2131034189));
            setTabHeight(sortTab2,35);
            setTabHeight(sortTab1,31);
            setTabHeight(sortTab3,31);
        } else if(sortType==3){
            sortTab1.setBackground(getResources().getDrawable(2131165293));
            sortTab1.setTextColor(getResources().getColor(2131034189));
            sortTab2.setBackground(getResources().getDrawable(2131165293));
            sortTab2.setTextColor(getResources().getColor(2131034189));
            sortTab3.setBackground(getResources().getDrawable(2131427532));
            sortTab3.setTextColor(getResources().getColor(2131034187));
            setTabHeight(sortTab3,35);
            setTabHeight(sortTab2,31);
            setTabHeight(sortTab1,31);
        }
    }
}
