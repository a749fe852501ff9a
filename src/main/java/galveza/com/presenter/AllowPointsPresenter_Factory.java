package galveza.com.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import galveza.com.server.Api;

/**
 * Builds a new AllowPointsPresenter on every get() call, with the Api that the provider gives.
 */
public final class AllowPointsPresenter_Factory implements Factory<AllowPointsPresenter> {
  private final Provider<Api> apiProvider;

  public AllowPointsPresenter_Factory(Provider<Api> apiProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public AllowPointsPresenter get() {
    return new AllowPointsPresenter(apiProvider.get());
  }

  public static Factory<AllowPointsPresenter> create(Provider<Api> apiProvider) {
    return new AllowPointsPresenter_Factory(apiProvider);
  }
}
