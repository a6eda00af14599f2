package g1;

import java.util.Random;

/** Stand-in for the shuffle order: a(n) makes a random order of n items from the same source. */
public final class k1_2 {
    public final Random a;
    public final int[] order;

    public k1_2(Random random) {
        this(random, new int[0]);
    }

    private k1_2(Random random, int[] order) {
        this.a = random;
        this.order = order;
    }

    public final k1_2 a(int count) {
        int[] shuffled = new int[count];
        for (int i = 0; i < count; i++) {
            int j = a.nextInt(i + 1);
            shuffled[i] = shuffled[j];
            shuffled[j] = i;
        }
        return new k1_2(a, shuffled);
    }
}
