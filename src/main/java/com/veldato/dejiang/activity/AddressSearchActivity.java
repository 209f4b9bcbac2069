/*
 * Builds its form in code and, on creation, starts a single AMap location request whose listener
 * stores the fix and shows its coordinates. confirm posts a LocationModel only once both a fix and
 * non-empty area text exist, and then closes the screen. The location client lives from onCreate
 * to onDestroy.
 */
package com.veldato.dejiang.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.veldato.module.common.Model.LocationModel;

import org.greenrobot.eventbus.EventBus;

/**
 * Lets a person enter an address at the place of a one-shot location fix, and posts it as a
 * LocationModel on EventBus.
 */
public class AddressSearchActivity extends Activity {
    public EditText etBigAddress;
    public EditText etSmallAddress;
    public TextView tvLocation;
    public Button btnConfirm;
    public AMapLocationClient locationClient;
    /**
     * Null until the listener receives a fix; confirm refuses to post while it is null.
     */
    public AMapLocation location;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        etBigAddress = new EditText(this);
        etBigAddress.setHint("所在地区");
        etSmallAddress = new EditText(this);
        etSmallAddress.setHint("详细地址");
        tvLocation = new TextView(this);
        tvLocation.setText("正在定位…");
        btnConfirm = new Button(this);
        btnConfirm.setText("确定");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(etBigAddress);
        layout.addView(etSmallAddress);
        layout.addView(tvLocation);
        layout.addView(btnConfirm);
        setContentView(layout);
        btnConfirm.setOnClickListener(view -> confirm());

        locationClient = new AMapLocationClient(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        // setOnceLocation(true) asks the client for one fix instead of continuous updates, so the
        // listener is expected to run once.
        option.setOnceLocation(true);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(fix -> {
            location = fix;
            // Replaces the placeholder text with the raw latitude and longitude, joined by a comma
            // and a space.
            tvLocation.setText(fix.getLatitude() + ", " + fix.getLongitude());
        });
        locationClient.startLocation();
    }

    public final void confirm() {
        String bigAddress = etBigAddress.getText().toString().trim();
        // The missing fix is checked first: when both the fix and the area text are missing, the
        // toast asks the person to wait for the location.
        if (bigAddress.isEmpty() || location == null) {
            Toast.makeText(this, location == null ? "正在定位，请稍候" : "请填写地址", Toast.LENGTH_SHORT).show();
            return;
        }
        // The detail text is trimmed but may be empty; only the area text is required.
        EventBus.getDefault().post(new LocationModel(bigAddress, etSmallAddress.getText().toString().trim(),
                location.getLatitude(), location.getLongitude()));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client created in onCreate.
        locationClient.onDestroy();
    }
}
