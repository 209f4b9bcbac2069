package com.veldato.dejiang.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.veldato.dejiang.fragment.CityWideFragment;

/**
 * The launcher: shows the city-wide screen.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CityWideFragment()).commit();
        }
    }
}
