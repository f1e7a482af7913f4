/*
 * Callback contract that receives an Android Bundle paired with a String key.
 */
package app.callback;

import android.os.Bundle;

public interface KeyedBundleConsumer
  {
    public abstract void consumeBundle(final Bundle _bundle, final String _key);
  }
