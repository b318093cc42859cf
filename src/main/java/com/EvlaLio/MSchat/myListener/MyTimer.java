/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.EvlaLio.MSchat.myListener;

public class MyTimer {

}
