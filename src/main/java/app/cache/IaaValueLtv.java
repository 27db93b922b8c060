/*
 * Serializable holder of six tier flags, all true by default so an unparsed instance enables every
 * tier; toString prints them as name=value pairs.
 */
package app.cache;

import java.io.Serializable;

public final class IaaValueLtv implements Serializable {
    public boolean top10Enabled = true;
    public boolean top20Enabled = true;
    public boolean top30Enabled = true;
    public boolean top40Enabled = true;
    public boolean top50Enabled = true;
    public boolean top60Enabled = true;

    @Override
    public final String toString() {
        return "IaaValueLtv{top10=" + this.top10Enabled + ", top20=" + this.top20Enabled + ", top30=" + this.top30Enabled + ", top40=" + this.top40Enabled + ", top50=" + this.top50Enabled + ", top60=" + this.top60Enabled + '}';
    }
}
