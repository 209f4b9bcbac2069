package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the MagicIndicator library (not served): gives the navigator its title views.
 */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract View getTitleView(Context context, int index);
}
