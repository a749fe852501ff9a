/*
 * Keeps a SharePref provider and, on each injectMembers() call, writes a value from it into the
 * given SplashActivity. Whether two activities get the same SharePref depends on that provider.
 */
package galveza.com.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import galveza.com.Utils.SharePref;

/**
 * Fills the only injected field of a SplashActivity, its SharePref.
 */
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<SharePref> sharePrefProvider;

  public SplashActivity_MembersInjector(Provider<SharePref> sharePrefProvider) {  
    assert sharePrefProvider != null;
    this.sharePrefProvider = sharePrefProvider;
  }

  public static MembersInjector<SplashActivity> create(Provider<SharePref> sharePrefProvider) {  
      return new SplashActivity_MembersInjector(sharePrefProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {  
    // A null activity fails here with a message, before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharePref = sharePrefProvider.get();
  }
}
