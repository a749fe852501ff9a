package galveza.com.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import galveza.com.server.Api;

/**
 * Builds a new LoginPresenter on every get() call, with the Api that the provider gives.
 */
public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<Api> apiProvider;

  public LoginPresenter_Factory(Provider<Api> apiProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public LoginPresenter get() {
    return new LoginPresenter(apiProvider.get());
  }

  public static Factory<LoginPresenter> create(Provider<Api> apiProvider) {
    return new LoginPresenter_Factory(apiProvider);
  }
}
