/*
 * Stand-in for the Facebook audience network SDK (not served by any registry here), under the
 * name the project imports. A load error; b() is its message, which carries the error code.
 */
package com.facebook.ads;

public class b_2 {
    private final String message;

    public b_2(int code, String message) {
        this.message = code + ": " + message;
    }

    public String b() {
        return message;
    }
}
