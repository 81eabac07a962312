/*
 * Calls View.postOnAnimation, available from API 16, so the runnable runs on the next animation
 * frame.
 */
package qw.kuawu.hyphenate.easeui.widget.photoview;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
class SDK16 {

	public static void postOnAnimation(View view, Runnable r) {
		view.postOnAnimation(r);
	}
}
