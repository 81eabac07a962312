/*
 * Shows a confirmed guide order from a fixed layout. The back arrow, message icon and evaluate
 * button all report to one click handler, but only the back arrow does anything: it closes the
 * screen. Clicks on the other two fall to the default case.
 */
package qw.kuawu.qw.View.order.guide;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import qw.kuawu.qw.R;

public class OrderGuideConfirmActivity extends Activity implements View.OnClickListener {
    private static final String TAG ="OrderGuideConfirmActivity" ;


    int Order_Type;
    ImageView img_back;
    ImageView img_message;
    Button order_evaluate;

    TextView txt_state;
    private View mPopView;
    private PopupWindow mPopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_guide_detail__confirm);

        // Views are looked up after setContentView, since they exist only once the layout is
        // inflated.
        img_back= (ImageView) findViewById(R.id.img_back);
        img_message= (ImageView) findViewById(R.id.img_message);
        order_evaluate= (Button) findViewById(R.id.order_evaluate);
        txt_state= (TextView) findViewById(R.id.txt_state);
        order_evaluate.setOnClickListener(this);
        img_back.setOnClickListener(this);
        img_message.setOnClickListener(this);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.img_back:
                finish();
                break;


            default:
                break;
        }

    }
}
