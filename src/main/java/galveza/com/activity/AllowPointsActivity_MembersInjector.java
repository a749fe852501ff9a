/*
 * Sets the three injected fields of an AllowPointsActivity from three providers. The constructor,
 * or create, keeps the providers, and each injectMembers call asks every provider for a value and
 * writes it into the matching field. The activity's fields are assigned directly, so they must be
 * accessible from this class in the same package.
 */
package galveza.com.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import galveza.com.Utils.SharePref;
import galveza.com.Utils.Utils;
import galveza.com.presenter.AllowPointsPresenter;

public final class AllowPointsActivity_MembersInjector implements MembersInjector<AllowPointsActivity> {
  private final Provider<SharePref> sharePrefProvider;

  private final Provider<AllowPointsPresenter> allowPointsPresenterProvider;

  private final Provider<Utils> utilsProvider;

  public AllowPointsActivity_MembersInjector(Provider<SharePref> sharePrefProvider, Provider<AllowPointsPresenter> allowPointsPresenterProvider, Provider<Utils> utilsProvider) {  
    // These null checks run only when the JVM has assertions enabled; without them a null provider
    // is kept and fails at its get() in injectMembers.
    assert sharePrefProvider != null;
    this.sharePrefProvider = sharePrefProvider;
    assert allowPointsPresenterProvider != null;
    this.allowPointsPresenterProvider = allowPointsPresenterProvider;
    assert utilsProvider != null;
    this.utilsProvider = utilsProvider;
  }

  public static MembersInjector<AllowPointsActivity> create(Provider<SharePref> sharePrefProvider, Provider<AllowPointsPresenter> allowPointsPresenterProvider, Provider<Utils> utilsProvider) {  
      return new AllowPointsActivity_MembersInjector(sharePrefProvider, allowPointsPresenterProvider, utilsProvider);
  }

  @Override
  public void injectMembers(AllowPointsActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharePref = sharePrefProvider.get();
    instance.allowPointsPresenter = allowPointsPresenterProvider.get();
    instance.utils = utilsProvider.get();
  }
}
