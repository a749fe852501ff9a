package galveza.com.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import galveza.com.server.Api;

/**
 * Builds a new SupportPresenter on every get() call, with the Api that the provider gives.
 */
public final class SupportPresenter_Factory implements Factory<SupportPresenter> {
  private final Provider<Api> apiProvider;

  public SupportPresenter_Factory(Provider<Api> apiProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public SupportPresenter get() {
    return new SupportPresenter(apiProvider.get());
  }

  public static Factory<SupportPresenter> create(Provider<Api> apiProvider) {
    return new SupportPresenter_Factory(apiProvider);
  }
}
