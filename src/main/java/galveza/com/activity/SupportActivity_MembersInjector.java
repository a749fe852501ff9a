/*
 * Injects a SupportActivity: three providers are stored when the injector is built, and each
 * injectMembers call gets a SharePref, a SupportPresenter and a Utils from them and assigns them
 * in that order to the activity's fields.
 */
package galveza.com.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import galveza.com.Utils.SharePref;
import galveza.com.Utils.Utils;
import galveza.com.presenter.SupportPresenter;

public final class SupportActivity_MembersInjector implements MembersInjector<SupportActivity> {
  private final Provider<SharePref> sharePrefProvider;

  private final Provider<SupportPresenter> supportPresenterProvider;

  private final Provider<Utils> utilsProvider;

  public SupportActivity_MembersInjector(Provider<SharePref> sharePrefProvider, Provider<SupportPresenter> supportPresenterProvider, Provider<Utils> utilsProvider) {  
    // The null checks apply only when assertions are enabled; otherwise a null provider is stored
    // and fails at its get() call.
    assert sharePrefProvider != null;
    this.sharePrefProvider = sharePrefProvider;
    assert supportPresenterProvider != null;
    this.supportPresenterProvider = supportPresenterProvider;
    assert utilsProvider != null;
    this.utilsProvider = utilsProvider;
  }

  public static MembersInjector<SupportActivity> create(Provider<SharePref> sharePrefProvider, Provider<SupportPresenter> supportPresenterProvider, Provider<Utils> utilsProvider) {  
      return new SupportActivity_MembersInjector(sharePrefProvider, supportPresenterProvider, utilsProvider);
  }

  @Override
  public void injectMembers(SupportActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A failing get() leaves the fields before it assigned and the later ones unchanged.
    instance.sharePref = sharePrefProvider.get();
    instance.supportPresenter = supportPresenterProvider.get();
    instance.utils = utilsProvider.get();
  }
}
