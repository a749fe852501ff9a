package galveza.com.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import galveza.com.server.Api;

/**
 * Builds a new HomePresenter on every get() call, with the Api that the provider gives.
 */
public final class HomePresenter_Factory implements Factory<HomePresenter> {
  private final Provider<Api> apiProvider;

  public HomePresenter_Factory(Provider<Api> apiProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public HomePresenter get() {
    return new HomePresenter(apiProvider.get());
  }

  public static Factory<HomePresenter> create(Provider<Api> apiProvider) {
    return new HomePresenter_Factory(apiProvider);
  }
}
