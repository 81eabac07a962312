package qw.kuawu.qw.View.order;

import android.app.Activity;
import android.os.Bundle;

import qw.kuawu.qw.R;

/**
 * The payment did not go through; the order stays unpaid.
 */
public class OrderPayNOSuccessActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_pay_fail);
    }
}
