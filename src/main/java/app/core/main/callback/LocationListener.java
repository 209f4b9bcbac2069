package app.core.main.callback;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.veldato.dejiang.fragment.CityWideFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts the city-wide screen's location fix on EventBus, where getLocationWeather takes it.
 */
public class LocationListener implements AMapLocationListener {
    // The fragment takes the fix from EventBus, where it is registered.
    public LocationListener(CityWideFragment fragment) {
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location != null) {
            EventBus.getDefault().post(location);
        }
    }
}
