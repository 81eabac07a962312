package qw.kuawu.qw.country;

/**
 * A country of the code picker with the letter it is listed under and its spellings for search.
 */
public class CountrySortModel extends CountryModel {
    public String sortLetters;
    public CountrySortToken sortToken = new CountrySortToken();

    public CountrySortModel(String name, String number, String countrySortKey) {
        super(name, number, countrySortKey);
        sortToken.chName = name;
        sortToken.wholeSpell = countrySortKey == null ? "" : countrySortKey.toLowerCase();
    }
}
