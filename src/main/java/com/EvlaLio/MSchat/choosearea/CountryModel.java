/*
 * Holds one country entry's name, number, sort key and drawable, plus a number with separators
 * removed.
 */
package com.EvlaLio.MSchat.choosearea;

import android.graphics.drawable.Drawable;

public class CountryModel {
    public String countryName;
    public String countryNumber;
    public String countrySortKey;
    public String simpleCountryNumber;
    public Drawable contactPhoto;

    public CountryModel(String countryName, String countryNumber, String countrySortKey){
        this.countryName = countryName;
        this.countryNumber = countryNumber;
        this.countrySortKey = countrySortKey;
        // Dashes and whitespace are stripped, so "+1 -264" becomes "+1264"; when countryNumber is
        // null, simpleCountryNumber stays null.
        if(countryNumber != null)
            this.simpleCountryNumber = countryNumber.replaceAll("\\-|\\s","");
    }
}
