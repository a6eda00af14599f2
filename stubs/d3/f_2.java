package d3;

/** Stand-in for the saved-state registry controller; j is its registry. */
public final class f_2 {
    public final Object j = new e_2();
}
