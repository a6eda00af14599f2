package t3;

/** Stand-in for the image loader's center-inside transformation. */
public final class i_2 {
}
