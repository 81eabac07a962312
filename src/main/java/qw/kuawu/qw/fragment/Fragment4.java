/*
 * Fragment whose screen is a single tappable area. A tap opens MeLoginRegistActivity and then
 * calls AnimationUtil on the host activity.
 */
package qw.kuawu.qw.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import qw.kuawu.qw.R;
import qw.kuawu.qw.Utils.AnimationUtil;
import qw.kuawu.qw.View.mine.MeLoginRegistActivity;

public class Fragment4 extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Passing false leaves attaching the view to the fragment system, which adds it to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_4, container, false);
        // Throws if the layout lacks rel_main, because findViewById then returns null.
        view.findViewById(R.id.rel_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses getActivity() as the context, which is null if the fragment is detached
                // when the tap arrives.
                startActivity(new Intent(getActivity(), MeLoginRegistActivity.class));
                // Runs after the launch call and is passed the same host activity.
                AnimationUtil.finishActivityAnimation(getActivity());
            }
        });
        return view;
    }
}
