package qw.kuawu.qw.fragment;

import android.content.Intent;
import android.view.View;

import qw.kuawu.qw.R;
import qw.kuawu.qw.View.mine.MeAccountActivity;

/**
 * 向导版我的: the same header as the tourist's, with the guide's rows (the wallet in place of the
 * tourist's own screens).
 */
public class Mine_Guide_Fragment extends Mine_Tourist_Fragment {
    @Override
    protected int layout() {
        return R.layout.mine_guide_fragment;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txt_account) {
            startActivity(new Intent(getActivity(), MeAccountActivity.class));
        } else {
            super.onClick(v);
        }
    }
}
