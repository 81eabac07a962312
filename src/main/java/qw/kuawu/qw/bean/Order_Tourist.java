package qw.kuawu.qw.bean;

/**
 * An order as the order tabs keep it; the tabs only name the type.
 */
public class Order_Tourist {
}
