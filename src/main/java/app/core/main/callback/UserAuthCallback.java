/*
 * Parses a successful response as a certification model and passes it to the fragment's
 * handleCertification.
 */
package app.core.main.callback;

import com.google.gson.Gson;
import com.veldato.dejiang.fragment.CityWideFragment;
import com.veldato.module.common.Model.CityWideCertificationModel;
import com.veldato.module.common.net.RequestCallback;

/**
 * Hands the user's certification to the fragment, which opens the matching screen.
 */
public class UserAuthCallback extends RequestCallback {
    private final CityWideFragment fragment;

    public UserAuthCallback(CityWideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        // Gson maps the whole response body onto the model; fields absent from the JSON keep their
        // default values.
        fragment.handleCertification(new Gson().fromJson(result, CityWideCertificationModel.class));
    }
}
