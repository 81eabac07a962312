package qw.kuawu.qw.bean;

/**
 * A favourite; MeLoveActivity only names the type.
 */
public class MeLove {
}
