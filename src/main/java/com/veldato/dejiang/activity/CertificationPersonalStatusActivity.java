package com.veldato.dejiang.activity;

import android.app.Activity;

/**
 * Status screen of a personal certification. Its features lie outside this part of the app: the screen shows its title.
 */
public class CertificationPersonalStatusActivity extends Activity {
}
