package qw.kuawu.qw.country;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The index letter of a country, and the search of the code picker.
 */
public class GetCountryNameSort {
    /** The upper-case first letter of the key, or null when it does not start with a letter. */
    public String getSortLetterBySortKey(String sortKey) {
        if (sortKey == null || sortKey.isEmpty()) return null;
        String letter = sortKey.substring(0, 1).toUpperCase(Locale.ROOT);
        return letter.matches("[A-Z]") ? letter : null;
    }

    /**
     * A code ("+86", "86") finds the countries whose code starts with it; a name finds those whose
     * Chinese name holds it or whose pinyin starts with it.
     */
    public List<CountrySortModel> search(String str, List<CountrySortModel> list) {
        List<CountrySortModel> found = new ArrayList<>();
        String query = str.trim().toLowerCase(Locale.ROOT);
        boolean code = query.matches("\\+?[0-9 -]+");
        String number = "+" + query.replaceAll("[^0-9]", "");
        for (CountrySortModel country : list) {
            if (code ? country.simpleCountryNumber != null && country.simpleCountryNumber.startsWith(number)
                    : country.sortToken.chName.contains(str.trim()) || country.sortToken.wholeSpell.startsWith(query)) {
                found.add(country);
            }
        }
        return found;
    }
}
