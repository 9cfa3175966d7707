/*
 * Stand-in for com.hbb20.CountryCodePicker (the "ccp" country code picker library view).
 * That library is served only in AndroidX builds, which can't sit beside the support library, so
 * this plain view takes its place with the members the app calls: it shows the selected country's
 * phone code and, when tapped, lets the user pick another country from a short list.
 * The default country is India (+91).
 */
package com.hbb20;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class CountryCodePicker extends TextView {

    private static final String[] COUNTRY_NAMES = {"India", "United Arab Emirates", "Saudi Arabia", "Qatar", "Oman", "Kuwait", "Bahrain"};
    private static final int[] COUNTRY_CODES = {91, 971, 966, 974, 968, 965, 973};
    private static final int DEFAULT_COUNTRY = 0;

    private int selected = DEFAULT_COUNTRY;

    public CountryCodePicker(Context context) {
        super(context);
        init();
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        showSelected();
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] items = new String[COUNTRY_NAMES.length];
                for (int i = 0; i < COUNTRY_NAMES.length; i++) {
                    items[i] = COUNTRY_NAMES[i] + " (+" + COUNTRY_CODES[i] + ")";
                }
                new AlertDialog.Builder(getContext()).setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selected = which;
                        showSelected();
                    }
                }).show();
            }
        });
    }

    private void showSelected() {
        setText("+" + COUNTRY_CODES[selected]);
    }

    /** Selects the country of this phone code; an unknown code selects the default country. */
    public void setCountryForPhoneCode(int countryCode) {
        selected = DEFAULT_COUNTRY;
        for (int i = 0; i < COUNTRY_CODES.length; i++) {
            if (COUNTRY_CODES[i] == countryCode) {
                selected = i;
                break;
            }
        }
        showSelected();
    }

    /** The selected phone code without "+", e.g. "91". */
    public String getSelectedCountryCode() {
        return String.valueOf(COUNTRY_CODES[selected]);
    }

    public String getSelectedCountryName() {
        return COUNTRY_NAMES[selected];
    }

    public String getDefaultCountryName() {
        return COUNTRY_NAMES[DEFAULT_COUNTRY];
    }
}
