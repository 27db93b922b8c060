/*
 * Passes "common" to zzlx.zzb each time an instance is created.
 */
package app.commoninit;

import com.google.android.gms.internal.mlkit_common.zzlx;

public final class CommonInit {

    public CommonInit() {
        zzlx.zzb("common");
    }
}
