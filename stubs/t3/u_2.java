package t3;

/** Stand-in for the image loader's fit-center transformation. */
public final class u_2 {
}
