/*
 * Runs a city-wide section: a top bar, a channel indicator over a ViewPager of per-channel list
 * pages, a search entry and a publish button. initData registers with EventBus, wires the clicks,
 * styles the top bar, gets a one-shot location or asks for coarse location permission, and
 * requests the channel list through a ChannelListCallback bound to this fragment. initViewPager
 * turns channelList into one CityWideInfoFragment per channel, and setupNavigator attaches the
 * indicator to the same pager. Location fixes arrive as AMapLocation events in getLocationWeather.
 * Publishing first checks login, then fetches the user's certification, and handleCertification
 * routes by its audit state.
 */
package com.veldato.dejiang.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.veldato.dejiang.R;
import com.veldato.dejiang.activity.CertificationChoiceActivity;
import com.veldato.dejiang.activity.CertificationCompanyStatusActivity;
import com.veldato.dejiang.activity.CertificationPersonalStatusActivity;
import com.veldato.dejiang.activity.CityWidePublishActivity;
import com.veldato.dejiang.activity.CityWideSearchActivity;
import com.veldato.module.common.Model.ChannelItem;
import com.veldato.module.common.Model.CityWideCertificationModel;
import com.veldato.module.common.Model.CityWideChannelModel;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.MenuItemNew;
import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.Model.TopMuneBean;
import com.veldato.module.common.activity.LoginActivity;
import com.veldato.module.common.base.BaseFragment;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.module.common.net.request.RequestParams;

import app.core.main.callback.UserAuthCallback;
import app.core.main.callback.PageChangeListener;
import app.core.main.callback.NavigatorAdapter;
import app.core.main.callback.LocationListener;
import app.core.main.callback.ChannelListCallback;

import java.util.ArrayList;
import java.util.List;

import l.a.a.a.d_2;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import p.a.a.c_2;

/**
 * Implements the permission callbacks a and b: a shows a toast and b starts location.
 */
public class CityWideFragment extends BaseFragment implements c_2.a_2 {

    public RelativeLayout topbglayout;
    public TextView title;
    public ImageView back;
    public ChannelItem channelItem;
    public MagicIndicator indicator;
    public ConstraintLayout searchLayout;
    public ViewPager viewPager;
    public MenuItemNew menuItem;
    /**
     * Filled outside these lines. Its order must match fragments, because getPageTitle and getItem
     * use the same position.
     */
    public List<CityWideChannelModel> channelList;
    public List<BaseFragment> fragments;
    public RelativeLayout rootLayout;
    /**
     * The location client, listener and options are created in startLocation. The client is
     * released in onDestroy.
     */
    public AMapLocationClient locationClient = null;
    public ImageView publishView;
    public AMapLocationListener locationListener = null;
    public AMapLocationClientOption locationOption = null;
    /**
     * Replaced by each AMapLocation event. Pages built in initViewPager keep the object current at
     * that moment, because a later event only reassigns this field.
     */
    public AMapLocation location = new AMapLocation("");

    public int pageIndex;

    /**
     * The factory used decides the top bar: only newInstanceFromMenu sets menuItem, which makes
     * updateTopBar show rootLayout.
     */
    public static CityWideFragment newInstance(ChannelItem channelItem) {
        CityWideFragment fragment = new CityWideFragment();
        fragment.channelItem = channelItem;
        return fragment;
    }
    public static CityWideFragment newInstanceFromMenu(MenuItemNew menuItem) {
        CityWideFragment fragment = new CityWideFragment();
        fragment.menuItem = menuItem;
        return fragment;
    }
    /**
     * Shows rootLayout with the menu name only for menu-created instances, and always hides back.
     * When the configuration flag is set and config is loaded, it also applies the remote
     * background and title style.
     */
    public final void updateTopBar() {
        if (menuItem != null){
            rootLayout.setVisibility(View.VISIBLE);
            title.setText(menuItem.getName());
        }else {
            rootLayout.setVisibility(View.GONE);
        }
        back.setVisibility(View.GONE);
        if (Constant.isConfiguration && Constant.config != null) {
            setTopbg(Constant.frame.getTop_bg_url(), topbglayout);
            TopMuneBean topMuneBean = Constant.config.getBaseConfiguration().getTopMenu();

            if (topMuneBean != null) {
                // Color.parseColor throws IllegalArgumentException if the configured text is not a
                // colour string.
                title.setTextColor(Color.parseColor(topMuneBean.getColor_text_TopMenu()));
                // The configured size is halved and passed as sp, so a value of 32 gives 16 sp.
                title.setTextSize(topMuneBean.getFontSize_text_TopMenu() / 2.0F);
            }
        }
    }

    @Override
    public void initData() {
        channelList = new ArrayList<>();
        fragments = new ArrayList<>();
        // Paired with unregister in onDestroy. Registering the same object twice makes EventBus
        // throw.
        EventBus.getDefault().register(this);
        // Needs searchLayout and publishView, which are bound by initView.
        initListener();
        updateTopBar();
        String[] perms = new String[] {
                Manifest.permission.ACCESS_COARSE_LOCATION
        };
        // If the permission is already held, locating starts at once. Otherwise a request with
        // code 100 goes out, and its result returns through onRequestPermissionsResult.
        if (c_2.d(mContext, perms)) {
            startLocation();
        } else {
            c_2.a(this, "同城需要使用定位权限", 100, perms);
        }
        // Sent whatever the permission outcome, so channels can load before a location fix exists.
        requestChannelList();
    }

    public final void initListener() {
        searchLayout.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(),CityWideSearchActivity.class);
            // AMapLocation is a Parcelable Location, so it can travel as an extra. The search
            // screen gets the fix current at tap time.
            intent.putExtra("locationModel",location);
            startActivity(intent);
        });

        publishView.setOnClickListener(view -> {
            publish();
        });
    }

    @Override
    public View initView() {
        View view = View.inflate(getActivity(), 2131361942, null);
        indicator = view.findViewById(R.id.indicator);
        viewPager = view.findViewById(R.id.viewpager);
        searchLayout = view.findViewById(R.id.search_layout);
        rootLayout = view.findViewById(R.id.root_layout);

        topbglayout = view.findViewById(R.id.layoutbg);
        title = view.findViewById(R.id.title);

        publishView  = view.findViewById(R.id.iv_right);
        back = view.findViewById(R.id.back);
        return view;
    }

    /**
     * Reads the outer fragments and channelList at call time, so it reflects whatever
     * initViewPager has added.
     */
    class ChannelPagerAdapter extends FragmentPagerAdapter {

        public ChannelPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Returns 0 while fragments is null, so the pager shows no pages rather than failing.
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Needs channelList to be at least as long as fragments, which initViewPager ensures
            // by adding one page per channel.
            CityWideChannelModel channelModel = channelList.get(position);
            return channelModel.getType_name();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // A page matches a view when that view is the fragment's own root view.
            return ((Fragment) object).getView() == view;
        }

    }

    public final void requestChannelList() {
        // No parameters are sent. The callback is given this fragment so it can reach it when the
        // list returns.
        RequestUtils.getRequest(RequestUrl.listInfoType, null, new ChannelListCallback(this));
    }

    public final void initViewPager() {
        // A null or empty channel list leaves the pager without an adapter.
        if (channelList == null || channelList.size() == 0) {
            return;
        }
        // Pages are added in channelList order, so page i shows channel i and gets its title from
        // the same index.
        for (CityWideChannelModel channelModel : channelList) {
            fragments.add(CityWideInfoFragment.newInstance(channelModel, location));
        }
        // Uses the child fragment manager, so the pages belong to this fragment rather than to the
        // activity.
        ChannelPagerAdapter pagerAdapter = new ChannelPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
    }

    public final void setupNavigator() {
        CommonNavigator commonNavigator = new CommonNavigator(getHoldingActivity());
        commonNavigator.setAdapter(new NavigatorAdapter(this));
        indicator.setNavigator(commonNavigator);
        d_2.a(indicator, viewPager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Null when location was never started, for example when permission was refused.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }

    public final void startLocation() {
        // The listener and options are reused across calls, but a new client is created on each
        // call.
        if (null == locationListener) {
            locationListener = new LocationListener(this);
        }
        // Any exception from building or starting the client is only printed, and location keeps
        // its previous value.
        try {
            locationClient = new AMapLocationClient(getContext());
            if (null == locationOption) {
                locationOption = new AMapLocationClientOption();
            }
            locationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
            //高精度定位
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // A one-shot, high-accuracy fix with address and no cache, so each call asks for one
            // fresh position.
            locationOption.setOnceLocation(true);
            locationOption.setNeedAddress(true);
            //不缓存
            locationOption.setLocationCacheEnable(false);
            locationClient.setLocationOption(locationOption);
            locationClient.setLocationListener(locationListener);
            locationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result, together with this fragment as the callback, to c_2.a.
        c_2.a(requestCode, permissions, grantResults,this);
    }

    @Override
    public void a(int requestCode, @NonNull List<String> perms) {
        // On refusal only a toast is shown. Location stays unset, and the channel list still
        // loads.
        toast("拒绝权限可能导致某些功能的正常使用");
    }

    @Override
    public void b(int requestCode, @NonNull List<String> perms) {
        // On grant, the same one-shot location as in initData is started.
        startLocation();
    }

    public final void publish() {
        // Without a logged-in user the login screen opens. Otherwise the certification check
        // decides where to go.
        if(null == Constant.user) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            startActivity(intent);
        } else {
            requestUserAuth();
        }
    }
/*
 * 请求用户认证信息
 */
    public final void requestUserAuth() {
        RequestParams params = new RequestParams();
        // Constant.user is non-null here, because publish only calls this after checking it.
        params.put("token", Constant.user.getToken());
        RequestUtils.getRequest(RequestUrl.userAuthInfo, params, new UserAuthCallback(this));
    }

    /*
     * 处理认证信息
     */
    public final void handleCertification(CityWideCertificationModel cityWideCertificationModel) {
        // Audit state -1 opens the certification choice, and 1 opens the publish screen. Any other
        // value, such as 0, opens a status screen picked by auth_type: 1 means personal, and every
        // other value means company.
        if (cityWideCertificationModel.getAudit_state() == -1){  //未提交信息
            Intent intent = new Intent(mContext, CertificationChoiceActivity.class);
            mContext.startActivity(intent);
        }else if (cityWideCertificationModel.getAudit_state() == 1){   //已认证
            Intent intent = new Intent(mContext, CityWidePublishActivity.class);
            mContext.startActivity(intent);
        }else {
            //审核中或未通过
            if (cityWideCertificationModel.getAuth_type() == 1){
                //个人认证
                Intent intent = new Intent(mContext, CertificationPersonalStatusActivity.class);
                mContext.startActivity(intent);
            }else {
                //企业认证
                Intent intent = new Intent(mContext, CertificationCompanyStatusActivity.class);
                mContext.startActivity(intent);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void getLocationWeather(AMapLocation location) {
        // With BACKGROUND mode, events posted from the main thread are delivered on a background
        // thread, so this assignment may run off the main thread.
        this.location = location;
    }

}
