// Stand-in for com.bigkoo.alertview.OnItemClickListener (not served by any registry).
package com.bigkoo.alertview;

public interface OnItemClickListener {
    /** position: -1 for the cancel button, then 0, 1, ... for the destructive and the other buttons. */
    void onItemClick(Object o, int position);
}
