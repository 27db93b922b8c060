package ad.sdk.core;

import android.app.Activity;

import com.google.android.gms.internal.consent_sdk.zzbg;
import com.google.android.gms.internal.consent_sdk.zzbh;
import com.google.android.gms.internal.consent_sdk.zzbq;
import com.google.android.gms.internal.consent_sdk.zzc;
import com.google.android.gms.internal.consent_sdk.zzct;

import app.continuations.Continuation2;
import app.coroutines.SuspendTask;
import app.functions.TwoArgFunction;
import app.results.UnitResult;

/**
 * Coroutine body that checks consent. A form is requested only when ads cannot be requested yet.
 */
public final class ConsentCheckCoroutine extends SuspendTask implements TwoArgFunction {
    public final Activity activity;
    public final GoogleConsentHandler owner;

    public ConsentCheckCoroutine(Activity activity, GoogleConsentHandler googleConsentHandler, Continuation2 continuation2) {
        super(2, continuation2);
        this.activity = activity;
        this.owner = googleConsentHandler;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        GoogleConsentHandler owner = this.owner;
        return new ConsentCheckCoroutine(activity, owner, continuation2);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invoke builds a fresh instance through create() and runs it in one step without
        // suspending.
        return ((ConsentCheckCoroutine) create(scope, (Continuation2) continuation)).invokeSuspend(UnitResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        final Activity activity = this.activity;
        ConsentFormCallback consentFormCallback = new ConsentFormCallback(owner, activity);
        // When ads can already be requested, the dismiss path runs at once. The event and status
        // are then sent without any form.
        if (zzc.zza(activity).zzb().canRequestAds()) {
            consentFormCallback.onConsentFormDismissed();
        } else {
            zzbq consentInformation = zzc.zza(activity).zzc();
            zzct.zza();
            // Both wrappers receive the same ConsentFormCallback and the same activity.
            consentInformation.zzb(new zzbg(activity, consentFormCallback), new zzbh(consentFormCallback));
        }
        return UnitResult.INSTANCE;
    }
}
