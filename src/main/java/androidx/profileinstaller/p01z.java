/*
 * Defers one of two calls until it is run, carrying an integer, two objects and a kind that picks
 * the call. Kind 0 passes the diagnostics callback, integer and object to ProfileInstaller; any
 * other kind passes a listener set, integer and object to a static helper.
 */
package androidx.profileinstaller;

import com.applovin.exoplayer2.l.p_2;

import java.util.concurrent.CopyOnWriteArraySet;

public final class p01z 
    implements Runnable {
    public final Object x099;
    public final int x088;
    public final Object x100;
    public final int x077;

    /**
     * The parameter order differs from the field order: position is stored in x088 and kind in
     * x077.
     */
    public p01z(int position, Object first, Object second, int kind) {
        this.x077 = kind;
        this.x099 = first;
        this.x088 = position;
        this.x100 = second;
    }

    @Override
    public final void run() {
        int i = x077;
        Object param = x100;
        int s = x088;
        Object param2 = x099;
        switch (i) {
            case 0:
                ProfileInstaller.x022((ProfileInstaller.DiagnosticsCallback) param2, s, param);
                break;
            default:
                p_2.x011((CopyOnWriteArraySet) param2, s, (p_2.a_2) param);
                break;
        }
    }
}
