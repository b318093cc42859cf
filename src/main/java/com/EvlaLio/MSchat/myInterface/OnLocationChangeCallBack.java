/*
 * Reports longitude and latitude as floats plus a city name, or reports a failure.
 */
package com.EvlaLio.MSchat.myInterface;

public interface OnLocationChangeCallBack {
     void onChange(float longitude,float latitude,String city);
     void onFail();
}
