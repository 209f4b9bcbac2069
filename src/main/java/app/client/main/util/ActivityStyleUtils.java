package app.client.main.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.WindowManager;

/**
 * The app's form-screen style: white status bar and window, the window resizing for the keyboard.
 */
public class ActivityStyleUtils {

    public static void apply(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.WHITE);
        activity.getWindow().getDecorView().setBackgroundColor(Color.WHITE);
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
