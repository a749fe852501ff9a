/*
 * Holds one provider per injected dependency. On each injectMembers call it pulls a value from
 * every provider and assigns it straight into the activity's sharePref,
 * allowPointsDetailsPresenter and utils fields, which works because this class shares the
 * activity's package.
 */
package galveza.com.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import galveza.com.Utils.SharePref;
import galveza.com.Utils.Utils;
import galveza.com.presenter.AllowPointsDetailsPresenter;

/**
 * Fills the injected fields of an AllowPointsDetailsActivity.
 */
public final class AllowPointsDetailsActivity_MembersInjector implements MembersInjector<AllowPointsDetailsActivity> {
  private final Provider<SharePref> sharePrefProvider;

  private final Provider<AllowPointsDetailsPresenter> allowPointsDetailsPresenterProvider;

  private final Provider<Utils> utilsProvider;

  public AllowPointsDetailsActivity_MembersInjector(Provider<SharePref> sharePrefProvider, Provider<AllowPointsDetailsPresenter> allowPointsDetailsPresenterProvider, Provider<Utils> utilsProvider) {  
    // Each assert guards only when assertions are enabled in the JVM; otherwise a null provider is
    // stored and the NullPointerException appears later, at its get() call.
    assert sharePrefProvider != null;
    this.sharePrefProvider = sharePrefProvider;
    assert allowPointsDetailsPresenterProvider != null;
    this.allowPointsDetailsPresenterProvider = allowPointsDetailsPresenterProvider;
    assert utilsProvider != null;
    this.utilsProvider = utilsProvider;
  }

  public static MembersInjector<AllowPointsDetailsActivity> create(Provider<SharePref> sharePrefProvider, Provider<AllowPointsDetailsPresenter> allowPointsDetailsPresenterProvider, Provider<Utils> utilsProvider) {  
      return new AllowPointsDetailsActivity_MembersInjector(sharePrefProvider, allowPointsDetailsPresenterProvider, utilsProvider);
  }

  @Override
  public void injectMembers(AllowPointsDetailsActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this order; if a provider's get() throws, the fields before it keep their
    // new values and the later ones are left as they were.
    instance.sharePref = sharePrefProvider.get();
    instance.allowPointsDetailsPresenter = allowPointsDetailsPresenterProvider.get();
    instance.utils = utilsProvider.get();
  }
}
