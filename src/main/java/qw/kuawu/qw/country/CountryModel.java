/*
 * Public-field holder for a country's name, dialing number, sort key and picture. The constructor
 * also stores the number with hyphens and whitespace stripped out.
 */
package qw.kuawu.qw.country;

import android.graphics.drawable.Drawable;

public class CountryModel {
    public String countryName;
    public String countryNumber;
    public String simpleCountryNumber;
    public Drawable contactPhoto;
    public String countrySortKey;

    public CountryModel(String name, String number, String sortKey) {
        countryName=name;
        countryNumber=number;
        countrySortKey=sortKey;
        // A null number skips this step, so simpleCountryNumber stays null.
        if (countryNumber!=null)
        {
            // Removes every hyphen and whitespace character, so "+1 - 242" becomes "+1242".
            simpleCountryNumber=countryNumber.replaceAll("\\-|\\s", "");
        }
    }
}
