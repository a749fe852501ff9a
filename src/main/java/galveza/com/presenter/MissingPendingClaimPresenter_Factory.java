package galveza.com.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import galveza.com.server.Api;

/**
 * Builds a new MissingPendingClaimPresenter on every get() call, with the Api that the provider gives.
 */
public final class MissingPendingClaimPresenter_Factory implements Factory<MissingPendingClaimPresenter> {
  private final Provider<Api> apiProvider;

  public MissingPendingClaimPresenter_Factory(Provider<Api> apiProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public MissingPendingClaimPresenter get() {
    return new MissingPendingClaimPresenter(apiProvider.get());
  }

  public static Factory<MissingPendingClaimPresenter> create(Provider<Api> apiProvider) {
    return new MissingPendingClaimPresenter_Factory(apiProvider);
  }
}
