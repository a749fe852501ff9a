/*
 * Injects a MissingPendingClaimActivity with two dependencies, a SharePref and a
 * MissingPendingClaimPresenter, and no Utils. The constructor keeps one provider for each, and
 * every injectMembers call fetches both and assigns them to fields reachable from this package.
 */
package galveza.com.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import galveza.com.Utils.SharePref;
import galveza.com.presenter.MissingPendingClaimPresenter;

public final class MissingPendingClaimActivity_MembersInjector implements MembersInjector<MissingPendingClaimActivity> {
  private final Provider<SharePref> sharePrefProvider;

  private final Provider<MissingPendingClaimPresenter> missingPendingClaimPresenterProvider;

  public MissingPendingClaimActivity_MembersInjector(Provider<SharePref> sharePrefProvider, Provider<MissingPendingClaimPresenter> missingPendingClaimPresenterProvider) {  
    // These asserts work only with assertions enabled; otherwise a null provider is stored and
    // throws at get() time.
    assert sharePrefProvider != null;
    this.sharePrefProvider = sharePrefProvider;
    assert missingPendingClaimPresenterProvider != null;
    this.missingPendingClaimPresenterProvider = missingPendingClaimPresenterProvider;
  }

  public static MembersInjector<MissingPendingClaimActivity> create(Provider<SharePref> sharePrefProvider, Provider<MissingPendingClaimPresenter> missingPendingClaimPresenterProvider) {  
      return new MissingPendingClaimActivity_MembersInjector(sharePrefProvider, missingPendingClaimPresenterProvider);
  }

  @Override
  public void injectMembers(MissingPendingClaimActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // SharePref is set before the presenter, so a failing presenter provider still leaves
    // sharePref assigned.
    instance.sharePref = sharePrefProvider.get();
    instance.missingPendingClaimPresenter = missingPendingClaimPresenterProvider.get();
  }
}
