package p0;

/** Stand-in for the media player's error; g is its error code (2001 connection failed, 2004 bad HTTP status). */
public final class i0_2 extends Exception {
    public final int g;

    public i0_2(String message, Throwable cause, int code) {
        super(message, cause);
        this.g = code;
    }
}
