package p0;

/** Stand-in for the media library's registered module names. */
public final class b0_2 {
    public static String b = "media3.common";
}
