/*
 * Shows, as the whole window content, a CityWideFragment built from the configured city-wide menu
 * entry.
 */
package com.veldato.dejiang.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.veldato.dejiang.fragment.CityWideFragment;
import com.veldato.module.common.Model.Constant;

/**
 * The launcher: shows the city-wide screen of the configured menu entry.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a restore, the fragment manager re-creates the earlier fragment, so adding again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, CityWideFragment.newInstanceFromMenu(Constant.config.getCityWideMenu())).commit();
        }
    }
}
