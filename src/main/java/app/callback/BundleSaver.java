/*
 * Callback contract that hands an implementer an Android Bundle to write its state into.
 */
package app.callback;

import android.os.Bundle;

public interface BundleSaver
  {
    public abstract void saveState(final Bundle _bundle);

  } // BundleSaver
