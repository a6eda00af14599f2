package p0;

import java.util.HashSet;

/** Stand-in for the media library's registered module names. */
public final class b0_2 {
    public static final HashSet<String> a = new HashSet<>();
    public static String b = "media3.common";
}
