package t3;

/** Stand-in for the image loader's center-crop transformation. */
public final class h_2 {
}
