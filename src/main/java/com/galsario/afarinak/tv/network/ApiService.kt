/*
 * Declares the backend endpoints for Retrofit, relative to the base URL that ApiProvider builds
 * the service with. Account, logging and configuration calls return Call, for the caller to
 * execute or enqueue. Catalogue calls return Single<Response<T>>, which needs the RxJava3 adapter.
 * These deliver HTTP error statuses as values and fail only on transport or parsing errors.
 */
package com.galsario.afarinak.tv.network

import com.galsario.afarinak.tv.data.models.Charge
import com.galsario.afarinak.tv.data.models.CheckNumber
import com.galsario.afarinak.tv.data.models.Content
import com.galsario.afarinak.tv.data.models.ContentList
import com.galsario.afarinak.tv.data.models.DeviceInfoLog
import com.galsario.afarinak.tv.data.models.EventLog
import com.galsario.afarinak.tv.data.models.LoginData
import com.galsario.afarinak.tv.data.models.Play
import com.galsario.afarinak.tv.data.models.PromotionList
import com.galsario.afarinak.tv.data.models.TrackerData
import com.galsario.afarinak.tv.data.models.UpdateAppPopUp
import com.galsario.afarinak.tv.data.models.UserProfile
import com.galsario.afarinak.tv.utils.RemoteConfig
import io.reactivex.rxjava3.core.Single
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {
    @POST("device")
    fun device(@Body log: DeviceInfoLog?): Call<Void>?

    @FormUrlEncoded
    @POST("check_number")
    fun checkNumber(@Field("username") username: String?, @Field("send_code") sendCode: Boolean): Call<CheckNumber>?

    @FormUrlEncoded
    @POST("login")
    fun login(@Field("username") username: String?, @Field("password") password: String?): Call<LoginData>?

    @POST("logout")
    fun logout(): Call<Void>?

    @GET("profile")
    fun getProfile(): Call<UserProfile>


    @GET("charge")
    fun getCharge(): Call<Charge>?


    ///container

    @GET("contents")
    fun getContents(
        @Query("category") category: Int,
        @Query("page_size") pageSize: Int,
        @Query("page") page: Int,
        @Query("age") age: Int?
    ): Single<Response<ContentList>>

    @GET("promotion")
    fun getPromotions(@Query("type") type: String?): Single<Response<PromotionList>>

    /**
     * The id replaces {id} in the path, so id 42 requests contents/42.
     */
    @GET("contents/{id}")
    fun getContent(@Path("id") id: Int): Single<Response<Content>>

    @GET("media_play/{pk}")
    fun getPlay(@Path("pk") videoId: Int): Single<Response<Play>>
    /**
     * The whole list is sent in one request as a single JSON array.
     */
    @POST("track_log")
    fun log(@Body logs: ArrayList<EventLog>): Call<Void>

    @GET("remote_configuration")
    fun getRemoteConfig(@Query("utm") utm: String?, @Query("app_type") appType: String?): Call<RemoteConfig>?

    @POST("installation")
    fun sendHardCodedTrackerInstallation(@Body trackerData: TrackerData?): Call<Void>?

    @GET("contents/{pk}/suggestions")
    fun getSuggestions(
        @Path("pk") contentId: Int,
        @Query("page_size") pageSize: Int?
    ): Single<Response<ContentList>>

    /**
     * A null query, page size, page or age leaves that parameter out of the address, so a call
     * with every argument null requests plain search.
     */
    @GET("search")
    fun search(
        @Query("search") query: String?,
        @Query("page_size") pageSize: Int?,
        @Query("page") page: Int?,
        @Query("age") age: Int?
    ): Single<Response<ContentList>>

    @GET("update_popup")
    fun getUpdateAppPopUp(): Call<UpdateAppPopUp>?

    @GET("deeplink")
    fun getContentBySlug(@Query("url") url: String?): Single<Response<Content>>


    ////vitrin

    @GET("vitrin/{pk}")
    fun getVitrinItems(
        @Path("pk") id: Int,
        @Query("page_size") pageSize: Int,
        @Query("page") page: Int,
        @Query("age") age: Int?
    ): Single<Response<ContentList>>

    /**
     * Pages are requested by page and page_size; a null age omits the age filter.
     */
    @GET("vitrin/")
    fun getVitrin(
        @Query("page_size") pageSize: Int,
        @Query("page") page: Int,
        @Query("age") age: Int?
    ): Single<Response<ContentList>>
}
