/*
 * An immutable pair of a store response code and a message; only code 0 counts as success, so
 * every other code, negative ones included, makes isFailure true.
 */
package com.dalrevia.galaxy.theme.util.billing;

/**
 * The outcome of a billing operation: a store response code (0 is success) and a message.
 */
public class IabResult {
    private final int response;
    private final String message;

    public IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return response == 0;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IabResult: " + message + " (response: " + response + ")";
    }
}
