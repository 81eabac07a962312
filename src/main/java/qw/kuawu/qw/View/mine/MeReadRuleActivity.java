/*
 * Shows the invitation-rules page by filling the shared text layout's title and body from string
 * resources; the back image closes the screen.
 */
package qw.kuawu.qw.View.mine;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import qw.kuawu.qw.R;

/**
 * 邀请规则
 */
public class MeReadRuleActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_text_page);
        ((TextView) findViewById(R.id.txt_tt)).setText(R.string.read_rule_title);
        ((TextView) findViewById(R.id.txt_content)).setText(R.string.read_rule_content);
        // Back only finishes this screen; nothing else is saved or sent.
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
