/*
 * A single callback with no arguments that a caller invokes once a confirmation is given.
 */
package com.EvlaLio.MSchat.myInterface;

public interface OnConfirmListener {
    void onConfirm();
}
