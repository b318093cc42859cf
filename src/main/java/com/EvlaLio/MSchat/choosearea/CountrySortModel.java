/*
 * Extends the country entry with a spelling token used by search and the single sortLetters key
 * used for ordering.
 */
package com.EvlaLio.MSchat.choosearea;

public class CountrySortModel extends CountryModel {
    public CountrySortToken sortToken = new CountrySortToken();
    public String sortLetters;  //显示数据拼音的首字母

    public CountrySortModel(String countryName, String countryNumber, String countrySortKey) {
        super(countryName, countryNumber, countrySortKey);
    }

}
