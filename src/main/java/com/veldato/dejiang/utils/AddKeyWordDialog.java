/*
 * The dialog takes its title and listener from a Builder that the caller fills in first. The
 * confirm button trims the text and, only when something is left, passes it to the listener and
 * closes the dialog.
 */
package com.veldato.dejiang.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Asks for one keyword and hands it to the builder's listener.
 */
public class AddKeyWordDialog extends Dialog {
    public final EditText etKeyword;
    public final Button btnConfirm;

    /**
     * The title is read once here, but the listener is read from the builder at each click, so a
     * listener must be set on the builder before the first non-empty confirm.
     */
    public AddKeyWordDialog(Context context, Builder builder) {
        super(context);
        setTitle(builder.title);
        etKeyword = new EditText(context);
        etKeyword.setHint("关键词");
        btnConfirm = new Button(context);
        btnConfirm.setText("确定");
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(etKeyword);
        layout.addView(btnConfirm);
        setContentView(layout);
        btnConfirm.setOnClickListener(view -> {
            String keyword = etKeyword.getText().toString().trim();
            // Blank or whitespace-only input keeps the dialog open and calls nothing.
            if (!keyword.isEmpty()) {
                builder.listener.onListener(keyword);
                dismiss();
            }
        });
    }

    public interface Listener {
        void onListener(String keyword);
    }

    public static class Builder {
        private String title;
        private Listener listener;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setListener(Listener listener) {
            this.listener = listener;
        }
    }
}
