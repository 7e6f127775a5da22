/*
 * Sends the user's feedback text. Input that is empty after trimming only shows a toast and sends
 * nothing. A reply code of "0" shows a thank-you dialog. Other codes and failures show nothing.
 */
package com.eltero.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.eltero.R;
import com.eltero.app.MyActivity;
import com.eltero.conn.GetSuggestion;
import com.eltero.dialog.TipDialog;
import com.eltero.http.MyCallback;

public class SuggestionActivity extends MyActivity {
    private EditText et_suggestion;
    /**
     * One request object serves every submit. Each tap overwrites its content before calling
     * execute() again.
     */
    private GetSuggestion getSuggestion = new GetSuggestion(new MyCallback<GetSuggestion.Info>() {
        @Override
        public void onSuccess(GetSuggestion.Info info) {
            if (info.code.equals("0")) {
                // The dialog is built on the activity's context, so it belongs to this screen.
                TipDialog tipDialog = new TipDialog(context);
                tipDialog.setTip("感谢您的反馈");
                tipDialog.show();
            }
        }

        @Override
        public void onFail(String error) {

        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestion);
        ((TextView) findViewById(R.id.tv_title)).setText("反馈建议");
        et_suggestion = (EditText) findViewById(R.id.et_suggestion);
        findViewById(R.id.bt_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // trim() means input of only spaces or line breaks counts as empty.
                String content = et_suggestion.getText().toString().trim();
                if (content.isEmpty()) {
                    Toast.makeText(context, "请输入您的意见或建议", Toast.LENGTH_SHORT).show();
                    return;
                }
                // content must be set before execute(), because the request carries whatever is in
                // the field at send time.
                getSuggestion.content = content;
                getSuggestion.execute();
            }
        });
    }
}
