/*
 * Serves two country sources. The adapter lists the countries that SignInViewModel supplies,
 * filtered by ISO code, while getAllPhoneCountryCodes builds the same kind of list from the fixed
 * table here. Both filters keep a country that is in only, when that list is given, and not in
 * except. getItemPositionWithSimCountryIso then finds the SIM's country among the adapter's rows.
 */
package app.account.country;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import account.login.SignInViewModel;

/** Countries and their phone codes, as the sign-in country picker lists them. */
public class CountryList extends ArrayAdapter<CountryList.Country> {

    public static class Country {
        public final String isoCode;
        public final String countryName;
        public final String countryCode;

        public Country(String isoCode, String countryName, String countryCode) {
            this.isoCode = isoCode;
            this.countryName = countryName;
            this.countryCode = countryCode;
        }
    }

    /**
     * Each row holds an ISO code, a name and a dialling code; the US and Canada share code 1.
     */
    private static final String[][] COUNTRIES = {
            {"bd", "Bangladesh", "88"}, {"in", "India", "91"}, {"pk", "Pakistan", "92"}, {"np", "Nepal", "977"},
            {"lk", "Sri Lanka", "94"}, {"my", "Malaysia", "60"}, {"sg", "Singapore", "65"}, {"sa", "Saudi Arabia", "966"},
            {"ae", "United Arab Emirates", "971"}, {"qa", "Qatar", "974"}, {"gb", "United Kingdom", "44"},
            {"us", "United States", "1"}, {"ca", "Canada", "1"}, {"au", "Australia", "61"},
    };

    private final boolean withName;

    public CountryList(Context context, SignInViewModel viewModel, List<String> only, List<String> except, boolean withName) {
        // The base layout only seeds the adapter; getView and getDropDownView inflate and fill the
        // rows themselves.
        super(context, android.R.layout.simple_spinner_item);
        this.withName = withName;
        for (Country country : viewModel.getCountries()) {
            if ((only == null || only.contains(country.isoCode)) && (except == null || !except.contains(country.isoCode))) {
                // Rows keep the view model's order, and a null only or except list counts as no
                // filter.
                add(country);
            }
        }
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    /** Every country, or those in only, less those in except (ISO codes, lower case). */
    public static Country[] getAllPhoneCountryCodes(Context context, List<String> only, List<String> except) {
        List<Country> result = new ArrayList<>();
        for (String[] row : COUNTRIES) {
            if ((only == null || only.contains(row[0])) && (except == null || !except.contains(row[0]))) {
                result.add(new Country(row[0], row[1], row[2]));
            }
        }
        return result.toArray(new Country[0]);
    }

    /** Position of the SIM's country; the first country when it is not listed. */
    public int getItemPositionWithSimCountryIso(String simCountryIso) {
        for (int i = 0; i < getCount(); i++) {
            // The match ignores case, so a SIM value of BD finds the row bd, while a null value
            // matches nothing and yields 0.
            if (getItem(i).isoCode.equalsIgnoreCase(simCountryIso)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return label(android.R.layout.simple_spinner_item, position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return label(android.R.layout.simple_spinner_dropdown_item, position, convertView, parent);
    }

    private View label(int layout, int position, View convertView, ViewGroup parent) {
        // Reuses the recycled view when there is one. The platform spinner layouts inflated here
        // have a TextView root, which the cast relies on.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(layout, parent, false));
        Country country = getItem(position);
        // Example: Bangladesh shows as "Bangladesh (+88)" with names, or as "+88" without.
        view.setText(withName ? country.countryName + " (+" + country.countryCode + ")" : "+" + country.countryCode);
        return view;
    }
}
