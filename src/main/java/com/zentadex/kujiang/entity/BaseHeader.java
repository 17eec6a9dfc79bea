/*
 * Holds the result code and message that every response wrapper in this package carries.
 */
package com.zentadex.kujiang.entity;

public class BaseHeader {
    /**
     * Primitive int, so it is 0 when never set.
     */
    private int result;
    private String message;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
