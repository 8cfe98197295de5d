package n4;

import java.util.ArrayDeque;

/** Keeps released write locks for reuse, at most the number given. */
public final class b_2 {
    private final int capacity;
    private final ArrayDeque<q5.b_2> pool = new ArrayDeque<>();

    public b_2(int capacity) {
        this.capacity = capacity;
    }

    /** Takes back a lock no thread holds any more; it is dropped when the pool is full. */
    public void E(q5.b_2 lock) {
        synchronized (pool) {
            if (pool.size() < capacity) {
                pool.offer(lock);
            }
        }
    }
}
