/*
 * Injects a HomeActivity: the providers passed to create are kept, and each injectMembers call
 * fetches sharePref, utils and homePresenter from them and writes them into the activity's fields
 * in that order.
 */
package galveza.com.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import galveza.com.Utils.SharePref;
import galveza.com.Utils.Utils;
import galveza.com.presenter.HomePresenter;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<SharePref> sharePrefProvider;

  private final Provider<Utils> utilsProvider;

  private final Provider<HomePresenter> homePresenterProvider;

  public HomeActivity_MembersInjector(Provider<SharePref> sharePrefProvider, Provider<Utils> utilsProvider, Provider<HomePresenter> homePresenterProvider) {  
    assert sharePrefProvider != null;
    this.sharePrefProvider = sharePrefProvider;
    assert utilsProvider != null;
    this.utilsProvider = utilsProvider;
    assert homePresenterProvider != null;
    this.homePresenterProvider = homePresenterProvider;
  }

  public static MembersInjector<HomeActivity> create(Provider<SharePref> sharePrefProvider, Provider<Utils> utilsProvider, Provider<HomePresenter> homePresenterProvider) {  
      return new HomeActivity_MembersInjector(sharePrefProvider, utilsProvider, homePresenterProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {  
    // A null activity is rejected up front with a NullPointerException, so no provider is called
    // for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If one get() throws, the fields assigned before it stay set and the rest keep their old
    // values.
    instance.sharePref = sharePrefProvider.get();
    instance.utils = utilsProvider.get();
    instance.homePresenter = homePresenterProvider.get();
  }
}
