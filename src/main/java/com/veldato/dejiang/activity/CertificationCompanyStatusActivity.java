package com.veldato.dejiang.activity;

import android.app.Activity;

/**
 * Status screen of a company certification. Its features lie outside this part of the app: the screen shows its title.
 */
public class CertificationCompanyStatusActivity extends Activity {
}
