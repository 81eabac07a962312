package qw.kuawu.hyphenate.easeui;

/**
 * The chat UI's constants; the app's Constant extends it.
 */
public class EaseConstant {
}
