/*
 * Shows the submission success screen; the back image and the txt_views text both register this
 * activity as their click listener.
 */
package qw.kuawu.qw.View.mine;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import qw.kuawu.qw.R;

/**
 *提交成功
 */
public class MeCommitSuccessActivity extends Activity implements View.OnClickListener {
    protected  ImageView img_back;
    protected TextView txt_views;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_commit_success);
        initView();

    }
    private void initView() {
        img_back=(ImageView)findViewById(R.id.img_back);
        txt_views=(TextView)findViewById(R.id.txt_views);
        img_back.setOnClickListener(this);
        txt_views.setOnClickListener(this);
    }
    /**
     * Only the back image has a case, which closes the screen; a tap on txt_views matches no case
     * and does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
            break;
        }

    }
}
