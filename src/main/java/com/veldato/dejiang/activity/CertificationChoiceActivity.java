package com.veldato.dejiang.activity;

import android.app.Activity;

/**
 * Screen for choosing personal or company certification. Its features lie outside this part of the app: the screen shows its title.
 */
public class CertificationChoiceActivity extends Activity {
}
