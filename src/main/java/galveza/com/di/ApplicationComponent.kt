/*
 * Declares the Dagger component that builds the object graph from ApplicationModule and fills the
 * @Inject fields of the listed activities. Each activity passes itself to its matching inject
 * overload, and Dagger returns that same instance once its fields are set. The @Singleton scope
 * here matches the module's @Singleton providers, so the preferences, Retrofit and Api objects are
 * built once for each component instance.
 */
package galveza.com.di

import android.content.SharedPreferences

import dagger.Component

import javax.inject.Singleton

import galveza.com.activity.AllowPointsActivity
import galveza.com.activity.AllowPointsDetailsActivity
import galveza.com.activity.HomeActivity
import galveza.com.activity.LoginActivity
import galveza.com.activity.MissingPendingClaimActivity
import galveza.com.activity.MissingPendingClaimDetailsActivity
import galveza.com.activity.ProcessClaimActivity
import galveza.com.activity.ProcessClaimDetailsActivity
import galveza.com.activity.RegisterGuestActivity
import galveza.com.activity.SplashActivity
import galveza.com.activity.SupportActivity

@Singleton
@Component(modules = arrayOf(ApplicationModule::class))
interface ApplicationComponent {

    /**
     * Each overload takes the concrete activity type, because Dagger injects only the fields
     * declared on the exact type it is given.
     */
    fun inject(supportActivity: SupportActivity): SupportActivity

    fun inject(allowPointsDetailsActivity: AllowPointsDetailsActivity): AllowPointsDetailsActivity

    fun inject(allowPointsActivity: AllowPointsActivity): AllowPointsActivity

    fun inject(processClaimDetailsActivity: ProcessClaimDetailsActivity): ProcessClaimDetailsActivity

    fun inject(processClaimActivity: ProcessClaimActivity): ProcessClaimActivity

    fun inject(registerGuestActivity: RegisterGuestActivity): RegisterGuestActivity

    fun inject(missingPendingClaimDetailsActivity: MissingPendingClaimDetailsActivity): MissingPendingClaimDetailsActivity

    fun inject(missingPendingClaimActivity: MissingPendingClaimActivity): MissingPendingClaimActivity

    fun inject(homeActivity: HomeActivity): HomeActivity

    fun inject(loginActivity: LoginActivity): LoginActivity

    fun inject(splashActivity: SplashActivity): SplashActivity

    /**
     * Exposes the scoped SharedPreferences to code that holds the component but is not itself
     * injected. Every call on one component returns the same instance.
     */
    fun getSharedPreference(): SharedPreferences
}
