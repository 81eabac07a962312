/*
 * Single callback handing the implementer a Fragment, with no position.
 */
package qw.kuawu.qw.model;

import android.support.v4.app.Fragment;

public interface TouristOnclik {
    void setTouristFragment(Fragment fragment);
}
