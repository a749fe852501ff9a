/*
 * Builds the Api from the module on each get(), feeding it a Retrofit taken from retrofitProvider
 * at that moment. A null Api is turned into a NullPointerException with the message below.
 */
package galveza.com.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import galveza.com.server.Api;

/**
 * Asks the module for the Api built on the Retrofit that the provider gives; the component wraps
 * it in DoubleCheck.
 */
public final class ApplicationModule_ProvidesNetworkServiceFactory implements Factory<Api> {
  private final ApplicationModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApplicationModule_ProvidesNetworkServiceFactory(ApplicationModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Api get() {
    // The Retrofit is fetched before the module is called, so a failing retrofitProvider stops
    // get() before providesNetworkService runs.
    return Preconditions.checkNotNull(
        module.providesNetworkService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Api> create(ApplicationModule module, Provider<Retrofit> retrofitProvider) {
    return new ApplicationModule_ProvidesNetworkServiceFactory(module, retrofitProvider);
  }
}
