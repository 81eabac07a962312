/*
 * Base callbacks plus one reporting a password update as an integer result.
 */
package qw.kuawu.qw.View.message;

import qw.kuawu.qw.View.base.IBaseView;

public interface IMessageChatView extends IBaseView {
    public void onUpdatePassword(int result);
}
