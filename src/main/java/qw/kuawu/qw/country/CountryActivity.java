/*
 * Shows a list of countries with their calling codes, sorted by the pinyin of their Chinese names,
 * and returns the one tapped to the screen that started it. onCreate reads a string array
 * resource, builds a CountrySortModel for each entry with its pinyin key and index letter, and
 * sorts them. The full list and the list on screen are two separate collections, and show() keeps
 * shown in the same order as the rows of the adapter. The search box filters through
 * GetCountryNameSort, and a tap reads shown at the tapped position.
 */
package qw.kuawu.qw.country;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import qw.kuawu.qw.R;

/**
 * The country code picker: the countries by their pinyin, a search by name or code; a tap hands
 * back "countryName" and "countryNumber" (such as "+852").
 */
public class CountryActivity extends Activity {
    /**
     * Every country, filled and sorted once in onCreate and never changed afterwards; each search
     * filters from it.
     */
    private final List<CountrySortModel> allCountries = new ArrayList<>();
    /**
     * The countries on screen, in the same order as the adapter rows, so a row position is also an
     * index into this list.
     */
    private final List<CountrySortModel> shown = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private GetCountryNameSort countryNameSort;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.country_list);
        CharacterParserUtil parser = new CharacterParserUtil();
        countryNameSort = new GetCountryNameSort();
        for (String entry : getResources().getStringArray(R.array.country_code_list_ch)) {
            // Each entry must be the name, a '*', then the code; the '*' is escaped because split
            // takes a regular expression. An entry without a '*' throws here.
            String[] country = entry.split("\\*");
            // For "中国*+86" this makes the name "中国", the code "+86" and the key "zhongguo".
            CountrySortModel model = new CountrySortModel(country[0], country[1], parser.getSelling(country[0]));
            // With the key "zhongguo" the index letter is "Z".
            model.sortLetters = countryNameSort.getSortLetterBySortKey(model.countrySortKey);
            allCountries.add(model);
        }
        // Sorted by pinyin key, so the countries listed under one letter come one after the other.
        Collections.sort(allCountries, new Comparator<CountrySortModel>() {
            @Override
            public int compare(CountrySortModel a, CountrySortModel b) {
                return a.countrySortKey.compareTo(b.countrySortKey);
            }
        });
        ListView country_list = (ListView) findViewById(R.id.country_list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        country_list.setAdapter(adapter);
        // Called after the adapter is set, because show() fills the adapter.
        show(allCountries);
        country_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads shown, not allCountries, because after a search the positions refer to the
                // filtered list.
                CountrySortModel country = shown.get(position);
                Intent intent = new Intent();
                intent.putExtra("countryName", country.countryName);
                intent.putExtra("countryNumber", country.simpleCountryNumber);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        ((EditText) findViewById(R.id.country_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A blank or all-space query brings back the whole list; anything else is searched
                // as typed.
                show(s.toString().trim().isEmpty() ? allCountries : countryNameSort.search(s.toString(), allCountries));
            }
        });
        ((ImageView) findViewById(R.id.img_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Replaces the list and the rows together, so shown and the adapter never differ in size or
     * order; each row reads the letter, then the name, then the code.
     */
    private void show(List<CountrySortModel> countries) {
        shown.clear();
        shown.addAll(countries);
        adapter.clear();
        for (CountrySortModel country : shown) {
            adapter.add(country.sortLetters + "  " + country.countryName + "  " + country.simpleCountryNumber);
        }
    }
}
