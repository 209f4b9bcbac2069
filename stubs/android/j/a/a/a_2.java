/*
 * The builder's settings reach Picker only as intent extras, so Picker reads them back under the
 * same keys and defaults.
 */
package j.a.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

/**
 * Stand-in for the image-selector library (not served): create() builds a request (ma: camera
 * entry, which this stand-in does not offer; sc: most images; Ns: several at once; n: those
 * already chosen) and f starts Picker, which lists the files of the device's Pictures folder and
 * returns the chosen paths under "select_result".
 */
public class a_2 {
    private int max = 9;
    private boolean multi;
    private ArrayList<String> origin = new ArrayList<>();

    public static a_2 create() {
        return new a_2();
    }

    public a_2 ma(boolean showCamera) {
        return this;
    }

    public a_2 sc(int max) {
        this.max = max;
        return this;
    }

    public a_2 Ns() {
        multi = true;
        return this;
    }

    public a_2 n(ArrayList<String> origin) {
        this.origin = origin;
        return this;
    }

    public void f(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, Picker.class)
                .putExtra("max", max).putExtra("multi", multi).putStringArrayListExtra("origin", origin), requestCode);
    }

    public static class Picker extends Activity {
        public ListView list;
        public Button confirm;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles(File::isFile);
            ArrayList<String> paths = new ArrayList<>();
            for (File file : files == null ? new File[0] : files) {
                paths.add(file.getPath());
            }
            paths.sort(null);
            int max = getIntent().getIntExtra("max", 9);
            ArrayList<String> origin = getIntent().getStringArrayListExtra("origin");
            list = new ListView(this);
            list.setChoiceMode(getIntent().getBooleanExtra("multi", false) ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
            list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, paths));
            for (int i = 0; i < paths.size(); i++) {
                list.setItemChecked(i, origin != null && origin.contains(paths.get(i)));
            }
            confirm = new Button(this);
            confirm.setText("确定");
            // Even in single mode, a choice takes effect only on confirm, and only then is the
            // limit checked. The library instead returns at once on a single tap and refuses a
            // pick past the limit as it is made.
            confirm.setOnClickListener(view -> {
                ArrayList<String> chosen = new ArrayList<>();
                SparseBooleanArray checked = list.getCheckedItemPositions();
                for (int i = 0; i < paths.size(); i++) {
                    if (checked.get(i)) {
                        chosen.add(paths.get(i));
                    }
                }
                if (chosen.size() > max) {
                    Toast.makeText(this, "最多选择" + max + "张", Toast.LENGTH_SHORT).show();
                    return;
                }
                setResult(RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));
                finish();
            });
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.addView(confirm);
            layout.addView(list);
            setContentView(layout);
        }
    }
}
