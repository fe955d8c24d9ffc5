/*
 * Builds the Retrofit ApiService clients on OkHttp, with this class as the only interceptor. The
 * interceptor adds device, utm, version and app-type headers and an Authorization token taken from
 * PrefManager. get() builds the main service once, against BuildConfig.BaseUrl, while
 * apiHardCodeTracker builds a second one against a fixed tracker address with the same client
 * setup. OkHttp's own redirect handling is switched off, so intercept follows one redirect and
 * rebuilds the request with buildRequest.
 */
package com.galsario.afarinak.tv.network

import android.text.TextUtils
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.galsario.afarinak.tv.BuildConfig
import com.galsario.afarinak.tv.data.models.MyExceptionHandler
import com.galsario.afarinak.tv.utils.PrefManager
import java.io.IOException
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import security.HostnameVerifierImp

class ApiProvider : Interceptor {

    companion object {

        val gson: Gson = GsonBuilder()
            .excludeFieldsWithoutExposeAnnotation()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .create()

        /**
         * Kotlin's lazy is synchronized by default, so concurrent first calls to get() still build
         * only one service.
         */
        private val apiServiceLazy = lazy {


            val client = createHttpClient()

            Retrofit.Builder()
                .baseUrl(BuildConfig.BaseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .client(client)
                .build().create(ApiService::class.java)
        }



        var apiServiceHardCodeTracker: ApiService? = null



        /**
         * url is null on the first attempt and holds the resolved Location on a redirect. Both
         * times the request is built from chain.request(), so it keeps the original method and
         * body.
         */
        private fun buildRequest(chain: Interceptor.Chain, url: String?): Request {

            val originalRequest = chain.request()
            val prefManager = PrefManager.get()


            val dynamicHeaders: MutableMap<String, String> = LinkedHashMap()
            // Throws a NullPointerException if PrefManager.get() returns null or the device id is
            // null.
            dynamicHeaders["AppDeviceId"] = prefManager?.deviceId!!
            dynamicHeaders["AppUtm"] = prefManager!!.utm
            dynamicHeaders["AppVersion"] = BuildConfig.VERSION_CODE.toString()
            dynamicHeaders["AppType"] = "AndroidTv"

            var builder = originalRequest.newBuilder()
            for ((key, value) in dynamicHeaders) {
                // addHeader appends, so a header of the same name already on the request stays
                // beside the new one.
                builder = builder.addHeader(key, value)
            }
            builder = builder.method(originalRequest.method, originalRequest.body)
            // Authorization is only sent to the host of the original request
            val targetUrl = if (!TextUtils.isEmpty(url) && url != null) url.toHttpUrlOrNull() else originalRequest.url
            // For example, an https request redirected to an http address on the same host gets no
            // token. The same holds for a Location on another host or one that fails to parse.
            val sendsAuthorization = targetUrl != null &&
                targetUrl.host.equals(originalRequest.url.host, ignoreCase = true) &&
                (targetUrl.isHttps || !originalRequest.url.isHttps)
            // The token endpoint itself is called without authorization
            if (sendsAuthorization && !originalRequest.url.toUrl().path.endsWith("get_app_token")) {
                val accessToken = prefManager.token
                val publicToken = prefManager.publicToken

                // A user token is preferred to the public token; with neither set, the request
                // goes out without Authorization.
                if (!TextUtils.isEmpty(accessToken)) {
                    builder.addHeader("Authorization", "DRY $accessToken")
                } else if (!TextUtils.isEmpty(publicToken)) {
                    builder.addHeader("Authorization", "APP $publicToken")
                }
            }

            if (!TextUtils.isEmpty(url) && url != null) {
                builder.url(url)
            }
            return builder.build()
        }

        private fun createHttpClient(): OkHttpClient {
            // Redirects are disabled here so that intercept handles them, and each client gets its
            // own ApiProvider instance as interceptor.
            return OkHttpClient.Builder()
                .addInterceptor(ApiProvider())
                .retryOnConnectionFailure(true)
                .followRedirects(false)
                .followSslRedirects(false)
                .hostnameVerifier(HostnameVerifierImp())
                .build()
        }

        fun get(): ApiService {
            return apiServiceLazy.value
        }

        val apiHardCodeTracker: ApiService?
            get() {
                if (apiServiceHardCodeTracker == null) {
                    val client = createHttpClient()
                    // This service has no RxJava call adapter, so only the ApiService methods that
                    // return Call can be used through it.
                    apiServiceHardCodeTracker = Retrofit.Builder()
                        .baseUrl("https://app.example/appmetrica/postcallback/")
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .client(client)
                        .build().create(ApiService::class.java)
                }
                return apiServiceHardCodeTracker
            }

    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        MyExceptionHandler.init()
        var response = chain.proceed(buildRequest(chain, null))
        // Redirects are followed here so the app headers are added again
        if (response.isRedirect) {
            // Closed before the second proceed so the first response's connection is released. A
            // redirect with no Location header makes buildRequest get null, which sends the
            // original request again.
            response.close()
            // A relative location is resolved against the request's address
            response = chain.proceed(buildRequest(chain, response.header("location")?.let { chain.request().url.resolve(it)?.toString() }))
        }
        // Only one hop is followed: if the second response is also a redirect, it is returned to
        // the caller as it is.
        return response
    }
}
