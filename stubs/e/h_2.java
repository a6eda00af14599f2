package e;

/** Stand-in for AppCompat's context-available listener, which this stand-in base does not run. */
public final class h_2 {
    public final i_2 activity;

    public h_2(i_2 activity) {
        this.activity = activity;
    }
}
