package t3;

/** Stand-in for the image loader's downsample strategies. */
public final class n_2 {
    public static final n_2 b = new n_2();
    public static final n_2 c = new n_2();
    public static final n_2 d = new n_2();
}
