/*
 * Two callbacks, each handing the implementer a Fragment and its position.
 */
package qw.kuawu.qw.model;

import android.support.v4.app.Fragment;

public interface OnButtonClick {

    void setGuideFragment(Fragment fragment, int position);

    void setTouristFragment(Fragment fragment, int position);
}
