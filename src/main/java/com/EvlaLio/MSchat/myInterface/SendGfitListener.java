/*
 * A single callback with no arguments that a caller invokes to trigger sending a gift.
 */
package com.EvlaLio.MSchat.myInterface;

public interface SendGfitListener {
     void sendGift();
}
