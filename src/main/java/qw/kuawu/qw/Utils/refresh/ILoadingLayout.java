package qw.kuawu.qw.Utils.refresh;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * Interface that allows control over the Loading Layouts
 */
public interface ILoadingLayout {

    /**
     * Call to set the drawable for the Loading Layout.
     */
    public void setLoadingDrawable(Drawable drawable);

    /**
     * Set the label displayed when the user if the touch input to refresh
     */
    void setPullLabel(CharSequence pullLabel);

    /**
     * Set the label displayed whilst refreshing
     */
    void setRefreshingLabel(CharSequence refreshingLabel);

    /**
     * Set the label displayed when the user has touched to refresh, but then
     * release.
     */
    void setReleaseLabel(CharSequence releaseLabel);

    /**
     * Set the last updated label. Only used if in Standard mode.
     */
    void setLastUpdatedLabel(CharSequence lastUpdatedText);

    void setTextTypeface(Typeface tf);

}
