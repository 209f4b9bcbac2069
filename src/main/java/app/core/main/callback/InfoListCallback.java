/*
 * Parses one page of infos from the response, appends them to the fragment's list and records
 * whether it was the last page. It then refreshes the adapter and switches the fragment between
 * its empty and content states. Earlier pages stay in the list, so a reload from the first page
 * needs the list cleared beforehand.
 */
package app.core.main.callback;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.veldato.dejiang.fragment.CityWideInfoFragment;
import com.veldato.module.common.Model.CityWideChannelInfoModel;
import com.veldato.module.common.net.RequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Appends a page of infos ({"list", "isLastPage"}) to the fragment's list; an empty list shows the
 * empty state.
 */
public class InfoListCallback extends RequestCallback {
    private final CityWideInfoFragment fragment;

    public InfoListCallback(CityWideInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject page = new JSONObject(result);
            // The list field is taken as a JSON string and mapped by Gson into the model list.
            List<CityWideChannelInfoModel> items = new Gson().fromJson(page.getString("list"),
                    new TypeToken<List<CityWideChannelInfoModel>>() {}.getType());
            fragment.list.addAll(items);
            fragment.isLastPage = page.getBoolean("isLastPage");
        } catch (JSONException e) {
            // The failure goes to onError, but the refresh below still runs on the list as it
            // stands. Items appended before the failing step stay appended.
            onError(e.getMessage());
        }
        fragment.adapter.notifyDataSetChanged();
        // An empty first page shows the empty state; once any page has added items, the content
        // stays shown.
        if (fragment.list.isEmpty()) {
            fragment.statefulLayout.showEmpty();
        } else {
            fragment.statefulLayout.showContent();
        }
    }
}
