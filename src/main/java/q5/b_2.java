package q5;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/** A per-key write lock: a is the lock itself, b counts the threads holding or waiting for it. */
public final class b_2 {
    public final Lock a = new ReentrantLock();
    public int b;
}
