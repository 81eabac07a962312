package qw.kuawu.qw.Utils.refresh;

import android.view.View;

/**
 * Allows the setting of a View to show when the Adapter assigned to the View
 * is empty.
 */
public interface EmptyViewMethodAccessor {

	/**
	 * Calls the internal setEmptyView method on the Refreshable View.
	 * 
	 * @param emptyView - View to be set as the empty View
	 */
	public void setEmptyViewInternal(View emptyView);

	/**
	 * Sets the Empty View to be used by the Adapter View.
	 * 
	 * We need it handle it ourselves so that we can Pull-to-Refresh when the
	 * Empty View is shown.
	 * 
	 * Please note, you do <strong>not</strong> usually need to call this method
	 * yourself.
	 * 
	 * @param	 emptyView - Empty View to be used
	 */
	public void setEmptyView(View emptyView);
}
