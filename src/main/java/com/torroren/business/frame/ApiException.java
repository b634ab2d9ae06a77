/*
 * Unchecked exception carrying its cause, an int error code such as PARSE_ERROR or UNKNOWN, and a
 * message kept in its own field.
 */
package com.torroren.business.frame;

public class ApiException extends RuntimeException {

    public static final int PARSE_ERROR = 100;
    public static final int UNKNOWN = 101;
    public Throwable e;
    public int code;
    public String message;

    public ApiException(Throwable cause, int code, String msg) {
        super(cause);
        this.e = cause;
        this.code = code;
        message = msg;
    }

}
