/*
 * Hands out the module's SharedPreferences. Each get() calls the module method again, and
 * Preconditions.checkNotNull turns a null result into a NullPointerException carrying the message
 * below.
 */
package galveza.com.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Asks the module for the preferences on every get(); the component wraps it in DoubleCheck.
 */
public final class ApplicationModule_ProvideSharedPreferences$app_releaseFactory implements Factory<SharedPreferences> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideSharedPreferences$app_releaseFactory(ApplicationModule module) {
    // The assert only runs with assertions enabled; without them a null module shows up at the
    // first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    return Preconditions.checkNotNull(
        module.provideSharedPreferences$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(ApplicationModule module) {
    return new ApplicationModule_ProvideSharedPreferences$app_releaseFactory(module);
  }
}
