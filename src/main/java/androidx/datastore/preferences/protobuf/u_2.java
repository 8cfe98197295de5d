package androidx.datastore.preferences.protobuf;

/** Sizes of protobuf wire values. */
public final class u_2 {

    private u_2() {
    }

    /**
     * The number of bytes the value takes as an unsigned 32-bit varint: 7 bits a byte, so 1 to 5
     * (a negative int counts as unsigned and takes 5).
     */
    public static int w(int value) {
        if ((value & (~0 << 7)) == 0) return 1;
        if ((value & (~0 << 14)) == 0) return 2;
        if ((value & (~0 << 21)) == 0) return 3;
        if ((value & (~0 << 28)) == 0) return 4;
        return 5;
    }
}
