package com.veldato.dejiang.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * A spinner that holds the screen while work runs.
 */
public class SimpleProgressbarDialog extends Dialog {

    public SimpleProgressbarDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
        setCancelable(false);
    }
}
