/*
 * On a successful response, replaces the fragment's channel list with the parsed channels, then
 * rebuilds its pages and tabs.
 */
package app.core.main.callback;

import com.veldato.dejiang.fragment.CityWideFragment;
import com.veldato.module.common.Model.CityWideChannelModel;
import com.veldato.module.common.net.RequestCallback;

/**
 * Fills the fragment's channels from the server, then builds its pages and tabs.
 */
public class ChannelListCallback extends RequestCallback {
    private final CityWideFragment fragment;

    public ChannelListCallback(CityWideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        // Clearing first keeps a repeated request from duplicating channels. The list is refilled
        // before initViewPager and setupNavigator run, so both work from the new channels.
        fragment.channelList.clear();
        fragment.channelList.addAll(CityWideChannelModel.parseList(result));
        fragment.initViewPager();
        fragment.setupNavigator();
    }
}
