/*
 * EaseUser whose username is lowercased first, and a null name throws.
 */
package qw.kuawu.qw.domain;

import qw.kuawu.hyphenate.easeui.domain.EaseUser;

public class RobotUser extends EaseUser {
    public RobotUser(String username) {
        super(username.toLowerCase());
    }

}
