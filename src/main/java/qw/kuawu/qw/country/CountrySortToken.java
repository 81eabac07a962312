/*
 * Three public strings that start empty rather than null.
 */
package qw.kuawu.qw.country;

public class CountrySortToken {
    public String simpleSpell = "";
    public String wholeSpell = "";
    public String chName = "";//国家名字
}
