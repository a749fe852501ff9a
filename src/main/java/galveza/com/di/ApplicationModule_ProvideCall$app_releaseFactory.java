package galveza.com.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * Asks the module for the Retrofit instance on every get(); the component wraps it in DoubleCheck.
 */
public final class ApplicationModule_ProvideCall$app_releaseFactory implements Factory<Retrofit> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideCall$app_releaseFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Retrofit get() {
    return Preconditions.checkNotNull(
        module.provideCall$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(ApplicationModule module) {
    return new ApplicationModule_ProvideCall$app_releaseFactory(module);
  }
}
