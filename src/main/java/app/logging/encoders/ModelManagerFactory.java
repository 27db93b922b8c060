/*
 * Builds a new zzlm for each zzlf key. It reads the application context from the ComponentHolder
 * singleton and wraps context and options in a new zzlg. It then looks up the ComponentDependency
 * registered with the holder and passes all of these, plus options.zzb(), to the zzlm constructor.
 */
package app.logging.encoders;

import android.content.Context;

import app.component.ComponentDependency;
import app.component.ComponentFactory;
import app.component.ComponentHolder;

import com.google.android.gms.internal.mlkit_common.zzlf;
import com.google.android.gms.internal.mlkit_common.zzlg;
import com.google.android.gms.internal.mlkit_common.zzlm;

public final class ModelManagerFactory extends ComponentFactory {

    /**
     * Nothing is cached, so repeated calls with the same key return distinct objects. A key that
     * is not a zzlf raises ClassCastException.
     */
    @Override
    public final Object create(Object key) {
        zzlf options = (zzlf)key;
        ComponentHolder instance = ComponentHolder.getInstance();
        Context applicationContext = ComponentHolder.getInstance().getApplicationContext();
        zzlg modelSource = new zzlg(applicationContext, options);
        applicationContext = instance.getApplicationContext();
        ComponentDependency boundService = instance.get(ComponentDependency.class);
        return new zzlm(applicationContext, boundService, modelSource, options.zzb());
    }
}
