/*
 * Supplies MissingPendingClaimDetailsPresenter instances: each get() constructs a new one around
 * whatever Api the provider returns then. No two callers get the same presenter object, though
 * they may get the same Api.
 */
package galveza.com.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import galveza.com.server.Api;

/**
 * Builds a new MissingPendingClaimDetailsPresenter on every get() call, with the Api that the provider gives.
 */
public final class MissingPendingClaimDetailsPresenter_Factory implements Factory<MissingPendingClaimDetailsPresenter> {
  private final Provider<Api> apiProvider;

  public MissingPendingClaimDetailsPresenter_Factory(Provider<Api> apiProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public MissingPendingClaimDetailsPresenter get() {
    return new MissingPendingClaimDetailsPresenter(apiProvider.get());
  }

  /**
   * Same result as calling the constructor directly.
   */
  public static Factory<MissingPendingClaimDetailsPresenter> create(Provider<Api> apiProvider) {
    return new MissingPendingClaimDetailsPresenter_Factory(apiProvider);
  }
}
