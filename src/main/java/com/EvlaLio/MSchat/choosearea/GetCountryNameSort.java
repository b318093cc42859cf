/*
 * Derives the single-letter index key for country entries and filters a country list against
 * search text. Both key methods take the first character, uppercase it, and return it when it is A
 * to Z, or "#" otherwise; the name-based one first converts the name through the character parser.
 * search chooses number matching or text matching from the query's first character and returns a
 * new list, in input order, without repeated entries.
 */
package com.EvlaLio.MSchat.choosearea;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GetCountryNameSort {
    CharacterParserUtil characterParser = CharacterParserUtil.getInstance();

    /**
     * 正则表达式：验证汉字
     */
    String chReg = "[\\u4E00-\\u9FA5]+";

    /**
     * A null name maps to "#"; otherwise the key comes from the converted form, so one starting
     * "b" gives "B" and one starting with a digit gives "#".
     */
    public String getSortLetter(String name) {
        if (null == name) {
            return "#";
        } else {
            String pinyin = characterParser.getSelling(name);
            String sortString = pinyin.substring(0, 1).toUpperCase(Locale.CHINESE);
            if (sortString.matches("[A-Z]")) {
                return sortString.toUpperCase(Locale.CHINESE);
            } else {
                return "#";
            }
        }
    }

    /**
     * Unlike getSortLetter, a null or blank key returns null rather than "#"; the key is trimmed
     * first, so " japan" yields "J".
     */
    public String getSortLetterBySortKey(String sortKey) {
        if (null == sortKey || "".equals(sortKey.trim())) {
            return null;
        } else {
            String sortString = sortKey.trim().substring(0, 1).toUpperCase(Locale.CHINESE);
            if (sortString.matches("[A-Z]")) {
                return sortString.toUpperCase(Locale.CHINESE);
            } else {
                return "#";
            }
        }
    }

    /**
     * The query must be non-null; both branches skip entries whose number or name is null, and the
     * input list is left unchanged.
     */
    public List<CountrySortModel> search(String str, List<CountrySortModel> all) {
        List<CountrySortModel> filterDateList = new ArrayList<>();

        //正则表达式  判断首字符是否是数字
        String regex_number = "^([0-9]|[/+]).*";
        // A query starting with a digit or "+" takes the number path, for example "86" or "+86";
        // the class also admits "/".
        if(str.matches(regex_number)){
            // Dashes and spaces are removed from the query just as from simpleCountryNumber, so
            // "+1 264" matches an entry stored as "+1-264"; the name check still uses the raw
            // query.
            String simpleNumber = str.replaceAll("\\-|\\s","");
            for(CountrySortModel sortModel : all){
                // simpleCountryNumber is set only when countryNumber is non-null, so this skip
                // guards the contains call below.
                if(sortModel.countryNumber == null || sortModel.countryName == null ){
                    continue;
                }
                if(sortModel.simpleCountryNumber.contains(simpleNumber) || sortModel.countryName.contains(str)) {
                    // Neither model class overrides equals, so this drops only repeated references
                    // to the same object in the input.
                    if(!filterDateList.contains(sortModel)){
                        filterDateList.add(sortModel);
                    }
                }
            }
        }else{
            for(CountrySortModel sortModel : all){
                if(sortModel.countryNumber == null || sortModel.countryName == null ){
                    continue;
                }
                String name = sortModel.countryName.toLowerCase(Locale.CHINESE);
                // Only number and name are null-checked, so countrySortKey must be non-null here;
                // its spaces are removed, letting "unitedstates" match "United States".
                String sortKey = sortModel.countrySortKey.toLowerCase(Locale.CHINESE).replace(" ","");
                String simpleName = sortModel.sortToken.simpleSpell.toLowerCase(Locale.CHINESE);
                String shortName = sortModel.sortToken.wholeSpell.toLowerCase(Locale.CHINESE);
                // Case-insensitive substring match on name, sort key and both spellings; "Chi"
                // lowercases to "chi" and matches a name "China".
                if(name.contains(str.toLowerCase(Locale.CHINESE)) || sortKey.contains(str.toLowerCase(Locale.CHINESE)) ||
                        simpleName.contains(str.toLowerCase(Locale.CHINESE)) || shortName.contains(str.toLowerCase(Locale.CHINESE))){
                    if(!filterDateList.contains(sortModel)){
                        filterDateList.add(sortModel);
                    }
                }
            }
        }

        // Empty when nothing matches, never null.
        return filterDateList;
    }
}
