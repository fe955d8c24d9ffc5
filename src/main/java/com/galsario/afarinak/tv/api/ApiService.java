/*
 * Declares the backend's HTTP endpoints for Retrofit, which builds the implementation at runtime.
 * Each method returns a Call that does nothing until the caller executes or enqueues it. Paths are
 * relative and resolve against the Retrofit base URL. The list endpoints share one paging scheme
 * of page_size and page, with an optional age filter.
 */
package com.galsario.afarinak.tv.api;

import com.galsario.afarinak.tv.model.Charge;
import com.galsario.afarinak.tv.model.CheckNumber;
import com.galsario.afarinak.tv.model.Content;
import com.galsario.afarinak.tv.model.ContentList;
import com.galsario.afarinak.tv.model.LoginData;
import com.galsario.afarinak.tv.model.Play;
import com.galsario.afarinak.tv.model.PromotionList;
import com.galsario.afarinak.tv.model.UpdateAppPopUp;
import com.galsario.afarinak.tv.user.RemoteConfig;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {
    /**
     * Sent as a form-encoded POST body with username and password fields, not as JSON.
     */
    @FormUrlEncoded
    @POST("login")
    Call<LoginData> login(
            @Field("username") String username,
            @Field("password") String password);

    @GET("contents/{id}")
    Call<Content> getContent(@Path("id") int id);

    /**
     * The slug travels as a query parameter named url, for example deeplink?url=some-slug.
     */
    @GET("deeplink")
    Call<Content> getContentBySlug(
            @Query("url") String slug);

    @GET("charge")
    Call<Charge> getCharge();

    @GET("promotion")
    Call<PromotionList> getPromotions(@Query("type") String type);

    /**
     * Age is a boxed Integer so callers can pass null, and Retrofit then leaves the age parameter
     * out of the query entirely.
     */
    @GET("search")
    Call<ContentList> search(
            @Query("search") String query,
            @Query("page_size") int itemPerPage,
            @Query("page") int pageNumber,
            @Query("age") Integer age);

    @GET("vitrin/{pk}")
    Call<ContentList> getVitrinItems(@Path("pk") int pk,
                                     @Query("page_size") int itemPerPage,
                                     @Query("page") int pageNumber,
                                     @Query("age") Integer age);

    /**
     * Same paging as getVitrinItems, but with no pk in the path.
     */
    @GET("vitrin/")
    Call<ContentList> getVitrin(
            @Query("page_size") int itemPerPage,
            @Query("page") int pageNumber,
            @Query("age") Integer age);

    /**
     * The whole list goes out as one request body through the Retrofit converter, so a batch of
     * events costs a single call.
     */
    @POST("track_log")
    Call<Void> log(@Body List<EventLog> events);

    @POST("logout")
    Call<Void> logout();

    @POST("device")
    Call<Void> device(@Body DeviceInfoLog log);

    @GET("remote_configuration")
    Call<RemoteConfig> getRemoteConfig(@Query("utm") String utm, @Query("app_type") String appType);

    @GET("media_play/{pk}")
    Call<Play> getPlay(@Path("pk") int mediaId);

    @GET("update_popup")
    Call<UpdateAppPopUp> getUpdateAppPopUp();

    @GET("contents")
    Call<ContentList> getContents(@Query("category") int category,
                                  @Query("page_size") int itemPerPage,
                                  @Query("page") int pageNumber,
                                  @Query("age") Integer age);

    /**
     * A null limitPage drops page_size from the query, and the mediaId argument fills the pk path
     * segment.
     */
    @GET("contents/{pk}/suggestions")
    Call<ContentList> getSuggestions(@Path("pk") int mediaId,
                                     @Query("page_size") Integer limitPage);

    /**
     * The boolean is sent as the form value true or false.
     */
    @FormUrlEncoded
    @POST("check_number")
    Call<CheckNumber> checkNumber(@Field("username") String phoneNumber,
                                  @Field("send_code") boolean send_code);
}
