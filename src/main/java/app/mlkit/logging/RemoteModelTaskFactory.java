/*
 * Builds a zzjt for a zzjn key given to create. It wraps the application Context and the key in a
 * zzjo, then passes the app context, the SdkSettings component fetched from SdkContext, the zzjo
 * and key.zzb() to the zzjt constructor.
 */
package app.mlkit.logging;

import android.content.Context;

import com.google.android.gms.internal.mlkit_vision_common.zzjn;
import com.google.android.gms.internal.mlkit_vision_common.zzjo;
import com.google.android.gms.internal.mlkit_vision_common.zzjt;

import sdk.InstanceFactory;
import sdk.SdkContext;
import sdk.SdkSettings;

public final class RemoteModelTaskFactory extends InstanceFactory {
    @Override
    public final Object create(Object obj) {
        // Any argument that is not a zzjn fails here with ClassCastException before any SdkContext
        // lookup.
        zzjn key = (zzjn) obj;
        SdkContext sdkContext = SdkContext.getInstance();
        Context context = SdkContext.getInstance().getApplicationContext();
        zzjo component = new zzjo(context, key);
        String label = key.zzb();
        Context appContext = sdkContext.getApplicationContext();
        // SdkSettings is fetched from the SdkContext instance by class, so that instance must
        // already provide one when create runs.
        SdkSettings settings = sdkContext.get(SdkSettings.class);
        return new zzjt(appContext, settings, component, label);
    }
}
