/*
 * Injects a ProcessClaimActivity with a SharePref and a ProcessClaimPresenter. The two providers
 * are kept at construction, and each injectMembers call reads one value from each into the
 * activity's fields, which must be accessible from this package.
 */
package galveza.com.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import galveza.com.Utils.SharePref;
import galveza.com.presenter.ProcessClaimPresenter;

public final class ProcessClaimActivity_MembersInjector implements MembersInjector<ProcessClaimActivity> {
  private final Provider<SharePref> sharePrefProvider;

  private final Provider<ProcessClaimPresenter> processClaimPresenterProvider;

  public ProcessClaimActivity_MembersInjector(Provider<SharePref> sharePrefProvider, Provider<ProcessClaimPresenter> processClaimPresenterProvider) {  
    // Without assertions enabled these lines only store the providers, and a null one fails later
    // at get().
    assert sharePrefProvider != null;
    this.sharePrefProvider = sharePrefProvider;
    assert processClaimPresenterProvider != null;
    this.processClaimPresenterProvider = processClaimPresenterProvider;
  }

  public static MembersInjector<ProcessClaimActivity> create(Provider<SharePref> sharePrefProvider, Provider<ProcessClaimPresenter> processClaimPresenterProvider) {  
      return new ProcessClaimActivity_MembersInjector(sharePrefProvider, processClaimPresenterProvider);
  }

  @Override
  public void injectMembers(ProcessClaimActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Because sharePref is assigned first, a throwing presenter provider leaves sharePref already
    // set.
    instance.sharePref = sharePrefProvider.get();
    instance.processClaimPresenter = processClaimPresenterProvider.get();
  }
}
