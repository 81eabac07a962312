/*
 * Callbacks for a screen showing progress, an image from raw bytes, or an error.
 */
package qw.kuawu.qw.View.base;

public interface UserView {

    void showProgressDialog();

    void showPic(byte[] data);

    void showError(String error);

    void hideProgressDialog();
}
