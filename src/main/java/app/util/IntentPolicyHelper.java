/*
 * Applies StrictMode's permitUnsafeIntentLaunch to a VmPolicy builder and returns that builder, so
 * callers can keep chaining settings.
 */
package app.util;

import android.os.StrictMode;

public abstract class IntentPolicyHelper
{
    public static StrictMode.VmPolicy.Builder allowUnsafeIntentLaunch(StrictMode.VmPolicy.Builder _builder)
    {
        return (_builder.permitUnsafeIntentLaunch());
    }
}
