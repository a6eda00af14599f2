package e;

/** Stand-in for a back-press callback of the back dispatcher. */
public abstract class y_2 {
    public abstract void a();
}
