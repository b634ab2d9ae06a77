package com.torroren.business.frame;

/**
 * A result envelope that arrived with a code other than success; code and message are the
 * server's.
 */
public class ResultException extends RuntimeException {

    public int code;
    public String message;

    public ResultException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }
}
