package d.d.a.b;

import android.content.Context;
import android.view.View;

import d.d.a.f.h_2;

/**
 * Stand-in for the option-picker library (not served): the builder of a picker whose choice calls
 * the select listener.
 */
public class a_2 {
    private final Context context;
    private final OnSelect listener;

    public interface OnSelect {
        void onSelect(int options1, int options2, int options3, View v);
    }

    public a_2(Context context, OnSelect listener) {
        this.context = context;
        this.listener = listener;
    }

    public h_2 build() {
        return new h_2(context, listener);
    }
}
