package com.veldato.module.common.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.UserModel;

/**
 * Stand-in for the app's sign-in (a sign-in service, not part of this slice): the person enters a
 * token that the server knows, and is signed in with it.
 */
public class LoginActivity extends Activity {
    public EditText etToken;
    public Button btnLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        etToken = new EditText(this);
        etToken.setHint("token");
        btnLogin = new Button(this);
        btnLogin.setText("登录");
        btnLogin.setOnClickListener(view -> {
            String token = etToken.getText().toString().trim();
            if (!token.isEmpty()) {
                Constant.user = new UserModel(token);
                finish();
            }
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(etToken);
        layout.addView(btnLogin);
        setContentView(layout);
    }
}
