/*
 * Builds a new Utils on every get() call through one enum singleton.
 */
package galveza.com.Utils;

import dagger.internal.Factory;

public enum Utils_Factory implements Factory<Utils> {
  INSTANCE;

  @Override
  public Utils get() {
    return new Utils();
  }

  public static Factory<Utils> create() {
    return INSTANCE;
  }
}
