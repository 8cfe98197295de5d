package t1;

/** Argument checks of the media utilities. */
public final class u_2 {

    private u_2() {
    }

    /** Checks that a count, index or size is not negative. */
    public static void A(int value) {
        if (value < 0) {
            throw new IllegalArgumentException("Negative value: " + value);
        }
    }
}
