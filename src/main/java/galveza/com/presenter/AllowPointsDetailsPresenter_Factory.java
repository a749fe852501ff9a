package galveza.com.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import galveza.com.server.Api;

/**
 * Builds a new AllowPointsDetailsPresenter on every get() call, with the Api that the provider gives.
 */
public final class AllowPointsDetailsPresenter_Factory implements Factory<AllowPointsDetailsPresenter> {
  private final Provider<Api> apiProvider;

  public AllowPointsDetailsPresenter_Factory(Provider<Api> apiProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public AllowPointsDetailsPresenter get() {
    return new AllowPointsDetailsPresenter(apiProvider.get());
  }

  public static Factory<AllowPointsDetailsPresenter> create(Provider<Api> apiProvider) {
    return new AllowPointsDetailsPresenter_Factory(apiProvider);
  }
}
