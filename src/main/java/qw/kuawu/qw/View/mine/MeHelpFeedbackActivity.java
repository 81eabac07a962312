/*
 * A help-and-feedback menu screen that routes each row to its own screen. InitView binds the back
 * icon and four rows and sets this activity as their single click listener. onClick switches on
 * the tapped view's id: back closes the screen, and each row starts its matching activity on top
 * of this one. This menu stays on the back stack, so returning from any of those screens lands
 * here again.
 */
package qw.kuawu.qw.View.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.zhy.autolayout.AutoFrameLayout;

import qw.kuawu.qw.R;
import qw.kuawu.qw.View.MeHelpSupportActivity;

public class MeHelpFeedbackActivity extends Activity implements View.OnClickListener {
    AutoFrameLayout alf_help_feedback,afl_legal_provisions,afl_user_guide,afl_feedback;
    ImageView img_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_help_feedback);
        InitView();
    }

    public void InitView(){
        img_back = (ImageView)findViewById(R.id.img_back);
        alf_help_feedback = (AutoFrameLayout)findViewById(R.id.alf_help_feedback);
        afl_user_guide = (AutoFrameLayout)findViewById(R.id.afl_user_guide);
        afl_legal_provisions = (AutoFrameLayout)findViewById(R.id.afl_legal_provisions);
        afl_feedback = (AutoFrameLayout)findViewById(R.id.afl_feedback);

        img_back.setOnClickListener(this);
        alf_help_feedback.setOnClickListener(this);
        afl_user_guide.setOnClickListener(this);
        afl_legal_provisions.setOnClickListener(this);
        afl_feedback.setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_back:
                finish();
                break;
            // This target is MeHelpSupportActivity from the View package, not from the mine
            // package like the other targets.
            case R.id.alf_help_feedback:
                startActivity(new Intent(this,MeHelpSupportActivity.class));
                break;
            case R.id.afl_user_guide:
                startActivity(new Intent(this,MeUserGuideActivity.class));
                break;
            case  R.id.afl_legal_provisions:
                startActivity(new Intent(this,MeLegalProvisionsActivity.class));
                break;
            case R.id.afl_feedback:
                // Opens the feedback form, which submits only when a login token is stored.
                startActivity(new Intent(this,MeFeedbackActivity.class));
                break;
        }
    }
}
