package i4;

import java.util.AbstractList;

/** Stand-in for an immutable list; j is its size. */
public final class v0_2 extends AbstractList<Object> {
    public final int j;
    private final Object[] elements;

    v0_2(Object[] elements) {
        this.elements = elements;
        this.j = elements.length;
    }

    @Override
    public final Object get(int index) {
        return elements[index];
    }

    @Override
    public final int size() {
        return j;
    }
}
