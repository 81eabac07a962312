/*
 * Callback contract that hands the implementer a Fragment together with its position.
 */
package qw.kuawu.qw.model;

import android.support.v4.app.Fragment;

public interface GuideOnclik {
    void setGuideFragment(Fragment fragment, int positon);
}
