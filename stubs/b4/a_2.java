package b4;

/**
 * Stand-in for the image request options. Transformations are recorded by flag only (2048: a
 * transformation is set); this stand-in shows the decoded image with the view's own scale type.
 */
public class a_2 implements Cloneable {
    public int g;
    public boolean v;

    public static boolean g(int flags, int flag) {
        return (flags & flag) != 0;
    }

    public a_2 j() {
        return this;
    }

    public a_2 e() {
        return this;
    }

    public a_2 r(Object transformation) {
        g |= 2048;
        return this;
    }

    public a_2 h(t3.n_2 strategy, Object transformation) {
        g |= 2048;
        return this;
    }

    @Override
    public a_2 clone() {
        try {
            return (a_2) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
