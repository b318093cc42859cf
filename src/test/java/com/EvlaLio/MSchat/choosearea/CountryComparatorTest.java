/*
 * Sorts five CountrySortModel entries with CountryComparator and checks the order of their
 * sortLetters: "@" first, then letters alphabetically, then "#" last. It also checks that two "#"
 * entries compare as equal.
 */
package com.EvlaLio.MSchat.choosearea;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CountryComparatorTest {

    /**
     * Overwrites sortLetters after construction, so each entry carries exactly the letter the test
     * names, whatever its name is.
     */
    private static CountrySortModel country(String name, String letter) {
        CountrySortModel model = new CountrySortModel(name, "+1", name);
        model.sortLetters = letter;
        return model;
    }

    @Test
    public void picker_list_puts_at_first_letters_in_order_and_hash_last() {
        // The input order is mixed so that the sort has to move almost every entry.
        List<CountrySortModel> list = new ArrayList<>();
        list.add(country("Japan", "J"));
        list.add(country("123", "#"));
        list.add(country("Albania", "A"));
        list.add(country("Hot", "@"));
        list.add(country("China", "C"));

        Collections.sort(list, new CountryComparator());

        StringBuilder order = new StringBuilder();
        for (CountrySortModel model : list) {
            order.append(model.sortLetters);
        }
        // Traced: "@" (Hot), then A, C and J, then "#" (123) gives "@ACJ#".
        assertEquals("@ACJ#", order.toString());
        assertEquals(0, new CountryComparator().compare(country("123", "#"), country("456", "#")));
    }
}
