/*
 * Shows the about-product page by filling the shared text layout's title and body from string
 * resources; the back image closes the screen.
 */
package qw.kuawu.qw.View.mine;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import qw.kuawu.qw.R;

/**
 * 关于产品
 */
public class MeAboutProductActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_text_page);
        ((TextView) findViewById(R.id.txt_tt)).setText(R.string.about_product_title);
        ((TextView) findViewById(R.id.txt_content)).setText(R.string.about_product_content);
        // Back only finishes this screen, so the user returns to whatever screen opened it.
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
