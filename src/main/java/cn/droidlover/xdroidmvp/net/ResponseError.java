/*
 * Unchecked error carrying a reply's code and the server's message; ApiSubscriber reads both.
 */
package cn.droidlover.xdroidmvp.net;

/**
 * A reply whose code is not 200; the message is the server's msg.
 */
public class ResponseError extends RuntimeException {
    private final int code;

    public ResponseError(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
