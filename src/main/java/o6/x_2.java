package o6;

import com.velnevio.mydefaultpname.reporting.ReportingData;

import app.nav.Navigator;

/** Work handed to a thread; the kind says what: 11 records the usage report arg. */
public final class x_2 implements Runnable {

    private final int kind;
    private final Object owner;
    private final Object arg;

    public x_2(int kind, Object owner, Object arg) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
            case 11:
                Navigator.sendReport((ReportingData) arg);
                break;
            default:
                throw new IllegalStateException("No work of kind " + kind + " for " + owner);
        }
    }
}
