/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package qw.kuawu.qw.bean.user;

public class Me_Account
{
}
