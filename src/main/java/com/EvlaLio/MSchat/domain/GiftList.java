/*
 * Holds a public gift list plus currentGift, which starts at -1; each gift toggles its own
 * isSelected flag.
 */
package com.EvlaLio.MSchat.domain;

import java.util.List;

public class GiftList {
    public List<gifts> gifts;
    public int currentGift = -1;

    public static class gifts {

        public String _id, name, description, cost, cover;
        public Boolean isSelected = false;

        /**
         * Flips the flag on each call, so two calls in a row restore the earlier state.
         */
        public void select() {

            isSelected = !isSelected;
        }
    }
}
