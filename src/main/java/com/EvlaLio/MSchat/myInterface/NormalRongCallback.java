/*
 * Callback with three outcomes; only the last one carries a boolean flag.
 */
package com.EvlaLio.MSchat.myInterface;

public interface NormalRongCallback {
    void onNormal();
    void onLessThan90();
    void onGreaterThan90(boolean need);
}
