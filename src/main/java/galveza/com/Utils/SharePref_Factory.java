/*
 * Builds a new SharePref on every get() call through one enum singleton factory.
 */
package galveza.com.Utils;

import dagger.internal.Factory;

public enum SharePref_Factory implements Factory<SharePref> {
  INSTANCE;

  @Override
  public SharePref get() {
    return new SharePref();
  }

  public static Factory<SharePref> create() {
    return INSTANCE;
  }
}
