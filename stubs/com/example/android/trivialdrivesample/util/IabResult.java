// Stand-in for Play billing's helper sample: the outcome of a billing call.
package com.example.android.trivialdrivesample.util;

public class IabResult {
    private final int response;
    private final String message;

    IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return response == 0;
    }

    public String getMessage() {
        return message;
    }
}
