/*
 * Shows the account screen and routes taps on its rows and button to other screens. onCreate
 * inflates the layout, then InitView binds the views and registers the activity as the single
 * click listener for all of them, so onClick tells them apart by view id.
 */
package qw.kuawu.qw.View.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.zhy.autolayout.AutoLinearLayout;

import qw.kuawu.qw.R;

/**
 *
 * 账号详情
 */
public class MeAccountActivity extends Activity implements View.OnClickListener {
    ImageView img_back;
    Button btn_withdraws;
    AutoLinearLayout alf_common_question, alf_Income_breakdown, alf_withdraw_record;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.me_account);
        InitView();

    }

    /**
     * Must run after setContentView, since findViewById looks up views in the inflated layout; an
     * id missing from the layout would leave a field null and its setOnClickListener call would
     * throw.
     */
    public void InitView() {
        img_back = (ImageView) findViewById(R.id.img_back);
        alf_Income_breakdown = (AutoLinearLayout) findViewById(R.id.alf_Income_breakdown);
        alf_withdraw_record = (AutoLinearLayout) findViewById(R.id.alf_withdraw_record);
        alf_common_question = (AutoLinearLayout) findViewById(R.id.alf_common_question);
        btn_withdraws = (Button) findViewById(R.id.btn_withdraws);
        img_back.setOnClickListener(this);
        alf_Income_breakdown.setOnClickListener(this);
        alf_withdraw_record.setOnClickListener(this);
        btn_withdraws.setOnClickListener(this);
        alf_common_question.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Back closes this screen and returns to whichever activity started it.
            case R.id.img_back:
                finish();
                break;
            case R.id.alf_common_question:
                startActivity(new Intent(MeAccountActivity.this, MeCommontQuestionActivity.class));
                break;
            case R.id.btn_withdraws:
                startActivity(new Intent(MeAccountActivity.this, MeWithdrawalsActivity.class));
                break;
            // The income-breakdown row and the withdraw-record row both open MeAccountIncomDetail.
            case R.id.alf_Income_breakdown:
                startActivity(new Intent(MeAccountActivity.this, MeAccountIncomDetail.class));
                break;
            case R.id.alf_withdraw_record:
                startActivity(new Intent(MeAccountActivity.this, MeAccountIncomDetail.class));
                break;
        }
    }
}
