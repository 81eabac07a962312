/*
 * Offers two ways back to MainActivity after a payment; either button finishes this screen.
 */
package qw.kuawu.qw.View.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import qw.kuawu.qw.R;
import qw.kuawu.qw.View.MainActivity;

/**
 * The payment went through: open the order tab, or go back to the home tab.
 */
public class OrderPaySuccessInfoActivity extends Activity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_pay_success);
        findViewById(R.id.txt_views).setOnClickListener(this);
        findViewById(R.id.txt_backmain).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this, MainActivity.class);
        // These extras open MainActivity as a tourist: "type" false and "mark" 0, the same values
        // the login screen sends for a tourist.
        intent.putExtra("type", false);
        intent.putExtra("mark", 0);
        // Only the view-order button adds "grxx" 1; the back-to-home button sends no such extra.
        if (v.getId() == R.id.txt_views) intent.putExtra("grxx", 1);
        // CLEAR_TOP goes back to a MainActivity already in the task and closes the screens above
        // it, instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
