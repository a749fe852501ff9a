/*
 * Keeps providers for SharePref, MissingPendingClaimDetailsPresenter and Utils, handed in through
 * create or the constructor. On every injectMembers call it pulls one value from each and assigns
 * it to the activity's matching field. The direct field writes depend on this class sitting in the
 * activity's package.
 */
package galveza.com.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import galveza.com.Utils.SharePref;
import galveza.com.Utils.Utils;
import galveza.com.presenter.MissingPendingClaimDetailsPresenter;

/**
 * Fills the injected fields of a MissingPendingClaimDetailsActivity.
 */
public final class MissingPendingClaimDetailsActivity_MembersInjector implements MembersInjector<MissingPendingClaimDetailsActivity> {
  private final Provider<SharePref> sharePrefProvider;

  private final Provider<MissingPendingClaimDetailsPresenter> missingPendingClaimDetailsPresenterProvider;

  private final Provider<Utils> utilsProvider;

  public MissingPendingClaimDetailsActivity_MembersInjector(Provider<SharePref> sharePrefProvider, Provider<MissingPendingClaimDetailsPresenter> missingPendingClaimDetailsPresenterProvider, Provider<Utils> utilsProvider) {  
    // The asserts check the providers only when the JVM runs with assertions enabled; otherwise a
    // null provider is stored and fails on get().
    assert sharePrefProvider != null;
    this.sharePrefProvider = sharePrefProvider;
    assert missingPendingClaimDetailsPresenterProvider != null;
    this.missingPendingClaimDetailsPresenterProvider = missingPendingClaimDetailsPresenterProvider;
    assert utilsProvider != null;
    this.utilsProvider = utilsProvider;
  }

  public static MembersInjector<MissingPendingClaimDetailsActivity> create(Provider<SharePref> sharePrefProvider, Provider<MissingPendingClaimDetailsPresenter> missingPendingClaimDetailsPresenterProvider, Provider<Utils> utilsProvider) {  
      return new MissingPendingClaimDetailsActivity_MembersInjector(sharePrefProvider, missingPendingClaimDetailsPresenterProvider, utilsProvider);
  }

  @Override
  public void injectMembers(MissingPendingClaimDetailsActivity instance) {  
    // Rejecting null here means none of the three providers is called for a missing activity.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignment follows this order, so a provider that throws leaves the earlier fields updated
    // and the later ones untouched.
    instance.sharePref = sharePrefProvider.get();
    instance.missingPendingClaimDetailsPresenter = missingPendingClaimDetailsPresenterProvider.get();
    instance.utils = utilsProvider.get();
  }
}
