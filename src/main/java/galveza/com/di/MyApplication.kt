/*
 * Holds the app's Dagger component and creates it lazily the first time any Context asks for it.
 */
package galveza.com.di

import android.app.Application
import android.content.Context
import android.support.annotation.VisibleForTesting

class MyApplication : Application() {

    private var component: ApplicationComponent? = null

    @VisibleForTesting
    protected fun createComponent(): ApplicationComponent {
        return DaggerApplicationComponent.builder()
                .applicationModule(ApplicationModule(this))
                .build()
    }

    companion object {

        /**
         * The application context is cast to MyApplication, so the manifest must name this class.
         * The component is built on the first call and cached, and later calls return the same
         * one.
         */
        fun getAppComponent(context: Context): ApplicationComponent? {
            val app = context.applicationContext as MyApplication
            if (app.component == null) {
                app.component = app.createComponent()
            }
            return app.component
        }
    }
}
