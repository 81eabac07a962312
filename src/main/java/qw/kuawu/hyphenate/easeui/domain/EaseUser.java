package qw.kuawu.hyphenate.easeui.domain;

/**
 * A chat user, named by its chat id.
 */
public class EaseUser {
    protected final String username;

    public EaseUser(String username) {
        this.username = username;
    }
}
