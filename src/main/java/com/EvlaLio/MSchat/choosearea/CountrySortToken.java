/*
 * Holds spelling strings, empty by default; search reads simpleSpell and wholeSpell.
 */
package com.EvlaLio.MSchat.choosearea;

public class CountrySortToken {
    public String simpleSpell = "";
    public String wholeSpell = "";
    public String chName = "";
}
