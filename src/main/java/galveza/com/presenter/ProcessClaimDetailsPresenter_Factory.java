package galveza.com.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import galveza.com.server.Api;

/**
 * Builds a new ProcessClaimDetailsPresenter on every get() call, with the Api that the provider gives.
 */
public final class ProcessClaimDetailsPresenter_Factory implements Factory<ProcessClaimDetailsPresenter> {
  private final Provider<Api> apiProvider;

  public ProcessClaimDetailsPresenter_Factory(Provider<Api> apiProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public ProcessClaimDetailsPresenter get() {
    return new ProcessClaimDetailsPresenter(apiProvider.get());
  }

  public static Factory<ProcessClaimDetailsPresenter> create(Provider<Api> apiProvider) {
    return new ProcessClaimDetailsPresenter_Factory(apiProvider);
  }
}
