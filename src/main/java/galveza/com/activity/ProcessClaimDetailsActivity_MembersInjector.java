/*
 * Injects a ProcessClaimDetailsActivity from three providers kept at construction. Each
 * injectMembers call fetches a SharePref, a ProcessClaimDetailsPresenter and a Utils and assigns
 * them in that order to the activity's fields, which must be accessible to this same-package
 * class.
 */
package galveza.com.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import galveza.com.Utils.SharePref;
import galveza.com.Utils.Utils;
import galveza.com.presenter.ProcessClaimDetailsPresenter;

public final class ProcessClaimDetailsActivity_MembersInjector implements MembersInjector<ProcessClaimDetailsActivity> {
  private final Provider<SharePref> sharePrefProvider;

  private final Provider<ProcessClaimDetailsPresenter> processClaimDetailsPresenterProvider;

  private final Provider<Utils> utilsProvider;

  public ProcessClaimDetailsActivity_MembersInjector(Provider<SharePref> sharePrefProvider, Provider<ProcessClaimDetailsPresenter> processClaimDetailsPresenterProvider, Provider<Utils> utilsProvider) {  
    // The asserts act only with assertions enabled in the JVM; otherwise a null provider is kept
    // until injectMembers calls it.
    assert sharePrefProvider != null;
    this.sharePrefProvider = sharePrefProvider;
    assert processClaimDetailsPresenterProvider != null;
    this.processClaimDetailsPresenterProvider = processClaimDetailsPresenterProvider;
    assert utilsProvider != null;
    this.utilsProvider = utilsProvider;
  }

  public static MembersInjector<ProcessClaimDetailsActivity> create(Provider<SharePref> sharePrefProvider, Provider<ProcessClaimDetailsPresenter> processClaimDetailsPresenterProvider, Provider<Utils> utilsProvider) {  
      return new ProcessClaimDetailsActivity_MembersInjector(sharePrefProvider, processClaimDetailsPresenterProvider, utilsProvider);
  }

  @Override
  public void injectMembers(ProcessClaimDetailsActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calling injectMembers again replaces all three fields with whatever the providers return
    // next; if one get() throws, earlier fields stay updated.
    instance.sharePref = sharePrefProvider.get();
    instance.processClaimDetailsPresenter = processClaimDetailsPresenterProvider.get();
    instance.utils = utilsProvider.get();
  }
}
