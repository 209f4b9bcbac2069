package d.d.a.f;

import android.app.AlertDialog;
import android.content.Context;

import d.d.a.b.a_2;

import java.util.List;

/**
 * Stand-in for the option-picker library (not served): a list dialog of the options set by C;
 * choosing one reports its index.
 */
public class h_2 {
    private final Context context;
    private final a_2.OnSelect listener;
    private List<String> options;

    public h_2(Context context, a_2.OnSelect listener) {
        this.context = context;
        this.listener = listener;
    }

    public void C(List<String> options) {
        this.options = options;
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setItems(options.toArray(new String[0]), (dialog, which) -> listener.onSelect(which, 0, 0, null))
                .show();
    }
}
