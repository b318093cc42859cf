/*
 * Orders country entries by sortLetters, putting "@" before everything and "#" after everything,
 * with other letters in plain string order.
 */
package com.EvlaLio.MSchat.choosearea;

import java.util.Comparator;

public class CountryComparator implements Comparator<CountrySortModel> {

        @Override
        public int compare(CountrySortModel lhs, CountrySortModel rhs) {
            if (lhs.sortLetters.equals(rhs.sortLetters)) {
                return 0;
            } else if (lhs.sortLetters.equals("@") || rhs.sortLetters.equals("#")) {
                return -1;
            } else if (lhs.sortLetters.equals("#") || rhs.sortLetters.equals("@")) {
                return 1;
            } else {
                return lhs.sortLetters.compareTo(rhs.sortLetters);
            }
        }
}
