/*
 * Lazily creates one SharedPreferences wrapper per process from AdConfig.context, backed by a
 * private file. AdConfig.context must be set before the first getInstance call, since the
 * constructor calls getSharedPreferences on it.
 */
package ad.sdk.core;

import android.content.Context;
import android.content.SharedPreferences;

import app.ads3.AdConfig;

public final class PreferencesHolder {
    public static PreferencesHolder instance;
    public final SharedPreferences preferences;

    public PreferencesHolder(Context context) {
        // The file name is the process name plus "_preferences", so each process gets its own
        // file.
        SharedPreferences sharedPreferences = context.getSharedPreferences(DeviceInfo.getProcessName() + "_preferences", Context.MODE_PRIVATE);
        this.preferences = sharedPreferences;
        sharedPreferences.edit();
    }

    public static PreferencesHolder getInstance() {
        if (instance == null) {
            synchronized (PreferencesHolder.class) {
                if (instance == null) {
                    instance = new PreferencesHolder(AdConfig.context);
                }
            }
        }
        return instance;
    }
}
