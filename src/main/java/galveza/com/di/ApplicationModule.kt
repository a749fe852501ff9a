/*
 * Supplies the app-wide singletons: SharedPreferences named after the package, a Retrofit whose
 * OkHttp client rewrites the headers of every outgoing request, and the Api built from that
 * Retrofit. Dagger passes the Retrofit from provideCall into providesNetworkService, so the header
 * rules apply to every Api call. The module keeps the MyApplication instance it is given so it can
 * reach the application context.
 */
package galveza.com.di

import android.content.Context
import android.content.SharedPreferences

import dagger.Module
import dagger.Provides

import java.io.IOException

import javax.inject.Singleton

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

import galveza.com.BuildConfig
import galveza.com.server.Api

@Module
class ApplicationModule(private val app: MyApplication) {

    @Provides
    @Singleton
    internal fun provideSharedPreferences(): SharedPreferences {
        // The file is named after the package and opened in private mode, and every injected
        // consumer shares this one store.
        return app.applicationContext.getSharedPreferences(
                app.applicationContext.packageName, Context.MODE_PRIVATE)
    }

    @Provides
    @Singleton
    internal fun provideCall(): Retrofit {

        val okHttpClient = OkHttpClient.Builder().addInterceptor(object : Interceptor {
            @Throws(IOException::class)
            override fun intercept(chain: Interceptor.Chain): Response {
                val original = chain.request()

                // Customize the request; max-age is 5 days in seconds
                val request = original.newBuilder()
                        .header("Content-Type", "application/json")
                        .removeHeader("Pragma")
                        .header("Cache-Control", String.format("max-age=%d", BuildConfig.CACHETIME))
                        .build()

                // proceed sends the rewritten request on down the chain, and the response goes
                // back to the caller unchanged.
                val response = chain.proceed(request)

                response.cacheResponse()

                return response
            }
        }).build()

        // Retrofit asks the converter factories in the order they were added. The RxJava adapter
        // lets Api methods return Observables instead of Calls.
        return Retrofit.Builder().baseUrl(BuildConfig.BASEURL)
                .client(okHttpClient).addConverterFactory(GsonConverterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build()
    }

    /**
     * Retrofit.create builds a dynamic proxy that implements each annotated Api method on top of
     * the singleton Retrofit.
     */
    @Provides
    @Singleton
    fun providesNetworkService(retrofit: Retrofit): Api = retrofit.create(Api::class.java)
}
