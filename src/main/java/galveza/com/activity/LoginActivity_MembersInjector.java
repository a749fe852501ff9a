/*
 * Injects a LoginActivity by keeping a SharePref, a LoginPresenter and a Utils provider. Whenever
 * injectMembers runs, it takes one value from each and stores it in the activity's matching field.
 */
package galveza.com.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import galveza.com.Utils.SharePref;
import galveza.com.Utils.Utils;
import galveza.com.presenter.LoginPresenter;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<SharePref> sharePrefProvider;

  private final Provider<LoginPresenter> loginPresenterProvider;

  private final Provider<Utils> utilsProvider;

  public LoginActivity_MembersInjector(Provider<SharePref> sharePrefProvider, Provider<LoginPresenter> loginPresenterProvider, Provider<Utils> utilsProvider) {  
    // With assertions disabled these checks do nothing, so a null provider surfaces only when
    // injectMembers calls its get().
    assert sharePrefProvider != null;
    this.sharePrefProvider = sharePrefProvider;
    assert loginPresenterProvider != null;
    this.loginPresenterProvider = loginPresenterProvider;
    assert utilsProvider != null;
    this.utilsProvider = utilsProvider;
  }

  /**
   * Does the same as the constructor but returns the injector typed as MembersInjector, so callers
   * need not name this class.
   */
  public static MembersInjector<LoginActivity> create(Provider<SharePref> sharePrefProvider, Provider<LoginPresenter> loginPresenterProvider, Provider<Utils> utilsProvider) {  
      return new LoginActivity_MembersInjector(sharePrefProvider, loginPresenterProvider, utilsProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharePref = sharePrefProvider.get();
    instance.loginPresenter = loginPresenterProvider.get();
    instance.utils = utilsProvider.get();
  }
}
