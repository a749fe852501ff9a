package galveza.com.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import galveza.com.server.Api;

/**
 * Builds a new RegisterGuestPresenter on every get() call, with the Api that the provider gives.
 */
public final class RegisterGuestPresenter_Factory implements Factory<RegisterGuestPresenter> {
  private final Provider<Api> apiProvider;

  public RegisterGuestPresenter_Factory(Provider<Api> apiProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public RegisterGuestPresenter get() {
    return new RegisterGuestPresenter(apiProvider.get());
  }

  public static Factory<RegisterGuestPresenter> create(Provider<Api> apiProvider) {
    return new RegisterGuestPresenter_Factory(apiProvider);
  }
}
