package galveza.com.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import galveza.com.server.Api;

/**
 * Builds a new ProcessClaimPresenter on every get() call, with the Api that the provider gives.
 */
public final class ProcessClaimPresenter_Factory implements Factory<ProcessClaimPresenter> {
  private final Provider<Api> apiProvider;

  public ProcessClaimPresenter_Factory(Provider<Api> apiProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public ProcessClaimPresenter get() {
    return new ProcessClaimPresenter(apiProvider.get());
  }

  public static Factory<ProcessClaimPresenter> create(Provider<Api> apiProvider) {
    return new ProcessClaimPresenter_Factory(apiProvider);
  }
}
