package ad.sdk.core;

import android.app.Activity;

import com.google.android.gms.internal.consent_sdk.zzc;

import app.continuations.Continuation2;
import ad.sdk.core.InstanceHolder;
import app.coroutines.SuspendTask;
import app.functions.TwoArgFunction;
import app.results.UnitResult;
import app.ui.base.DelayedAction;

/**
 * Coroutine body that shows the consent form. It marks the owner as showing and passes a
 * ConsentDismissListener that clears the flag on dismissal.
 */
public final class ConsentDialogCoroutine extends SuspendTask implements TwoArgFunction {
    public final GoogleConsentHandler owner;
    public final Activity activity;

    public ConsentDialogCoroutine(Activity activity, GoogleConsentHandler googleConsentHandler, Continuation2 continuation2) {
        super(2, continuation2);
        this.owner = googleConsentHandler;
        this.activity = activity;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new ConsentDialogCoroutine(this.activity, this.owner, continuation2);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invoke builds a fresh instance through create() and runs it in one step. It returns
        // UnitResult.INSTANCE without suspending.
        return ((ConsentDialogCoroutine) create(scope, (Continuation2) continuation)).invokeSuspend(UnitResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        GoogleConsentHandler owner = this.owner;
        // Set before the form is requested, so isShowing is already true if dismissal arrives at
        // once.
        owner.isShowing = true;
        Activity activity = this.activity;
        ConsentDismissListener dismissListener = new ConsentDismissListener(owner, activity);
        zzc.zza(activity).zzc().zze(activity, dismissListener);
        OxDiscoveryBridge bridge = OxDiscoveryBridge.getInstance();
        // The bridge action is posted right after the form is requested, not after it is
        // dismissed.
        if (bridge.pluginClass != null) {
            InstanceHolder.instance.backgroundHandler.postDelayed(new DelayedAction(bridge, 3), 500L);
        }
        return UnitResult.INSTANCE;
    }
}
