package com.veldato.dejiang.activity;

import android.app.Activity;

/**
 * City-wide search screen, opened with the extra "locationModel". Its features lie outside this part of the app: the screen shows its title.
 */
public class CityWideSearchActivity extends Activity {
}
