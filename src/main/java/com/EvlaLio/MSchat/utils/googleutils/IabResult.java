/*
 * Holds a billing response code and a message. Success means the code is exactly 0, so any other
 * code, including 3 for unavailable billing, counts as failure.
 */
package com.EvlaLio.MSchat.utils.googleutils;

/**
 * The outcome of a billing operation: a Play billing response code (0 = OK) and a message.
 */
public class IabResult {

    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    private final int response;
    private final String message;

    public IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return response == BILLING_RESPONSE_RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        // Used for logs, e.g. code 3 with message M prints "IabResult: M (response 3)".
        return "IabResult: " + message + " (response " + response + ")";
    }
}
