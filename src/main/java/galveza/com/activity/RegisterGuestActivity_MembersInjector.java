/*
 * Keeps SharePref, RegisterGuestPresenter and Utils providers from create or the constructor. On
 * each injectMembers call it takes one value from each and writes it straight into the activity's
 * field of the same role, relying on package access.
 */
package galveza.com.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import galveza.com.Utils.SharePref;
import galveza.com.Utils.Utils;
import galveza.com.presenter.RegisterGuestPresenter;

/**
 * Fills the injected fields of a RegisterGuestActivity.
 */
public final class RegisterGuestActivity_MembersInjector implements MembersInjector<RegisterGuestActivity> {
  private final Provider<SharePref> sharePrefProvider;

  private final Provider<RegisterGuestPresenter> registerGuestPresenterProvider;

  private final Provider<Utils> utilsProvider;

  public RegisterGuestActivity_MembersInjector(Provider<SharePref> sharePrefProvider, Provider<RegisterGuestPresenter> registerGuestPresenterProvider, Provider<Utils> utilsProvider) {  
    // These null checks run only with assertions enabled; otherwise a null provider is stored and
    // throws when injectMembers reaches it.
    assert sharePrefProvider != null;
    this.sharePrefProvider = sharePrefProvider;
    assert registerGuestPresenterProvider != null;
    this.registerGuestPresenterProvider = registerGuestPresenterProvider;
    assert utilsProvider != null;
    this.utilsProvider = utilsProvider;
  }

  public static MembersInjector<RegisterGuestActivity> create(Provider<SharePref> sharePrefProvider, Provider<RegisterGuestPresenter> registerGuestPresenterProvider, Provider<Utils> utilsProvider) {  
      return new RegisterGuestActivity_MembersInjector(sharePrefProvider, registerGuestPresenterProvider, utilsProvider);
  }

  @Override
  public void injectMembers(RegisterGuestActivity instance) {  
    // The guard stops before any provider is called, so no dependency is fetched for a null
    // activity.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharePref = sharePrefProvider.get();
    instance.registerGuestPresenter = registerGuestPresenterProvider.get();
    instance.utils = utilsProvider.get();
  }
}
