/*
 * Contract for a displayable ad: load state, release, a Mediation listener, and two ways to show
 * it on an Activity.
 */
package ad.sdk.core;

import android.app.Activity;

import app.ads3.Mediation;
import app.ui.base.FactoryDispatcher;

public interface AdDisplay {
    boolean isLoaded();

    void release();

    void setListener(Mediation listener);

    boolean show2(Activity activity, boolean forceShow);

    void showWithOptions(Activity activity, FactoryDispatcher options);
}
