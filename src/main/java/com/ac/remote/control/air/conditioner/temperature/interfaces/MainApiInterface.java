/*
 * Declares the server's form-encoded POST calls for categories, remote archives, help data and
 * favourites. Callers fill the piece and lock fields of every call with the Firebase token and
 * SplashActivity.text.
 */
package com.ac.remote.control.air.conditioner.temperature.interfaces;

import com.ac.remote.control.air.conditioner.temperature.model.DataMainResponse;
import com.ac.remote.control.air.conditioner.temperature.model.FavDataResponse;
import com.ac.remote.control.air.conditioner.temperature.model.MainCategoryResponse;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The app's server API. Every call carries the Firebase token ("piece") and SplashActivity.text ("lock").
 */
public interface MainApiInterface {

    /**
     * Returns the category tree that MainActivity shows.
     */
    @FormUrlEncoded
    @POST("get_category")
    Call<MainCategoryResponse> get_category(@Field("piece") String token, @Field("lock") String key);

    /**
     * Raw body: the archive bytes that MainActivity saves as Remotes/<id>.zip.
     */
    @FormUrlEncoded
    @POST("get_archive")
    Call<ResponseBody> get_archive(@Field("piece") String token, @Field("lock") String key, @Field("id") String id);

    /**
     * Here id is an int, while the remove call sends it as a String.
     */
    @FormUrlEncoded
    @POST("get_help_data")
    Call<DataMainResponse> get_help_data(@Field("piece") String token, @Field("lock") String key, @Field("id") int id);

    @FormUrlEncoded
    @POST("get_help_fav_data")
    Call<FavDataResponse> get_help_fav_data(@Field("piece") String token, @Field("lock") String key, @Field("device_id") String deviceId);

    /**
     * remote_id is a boxed Integer, and Retrofit leaves a null field value out of the form.
     */
    @FormUrlEncoded
    @POST("get_help_to_fav_data")
    Call<FavDataResponse> get_help_to_fav_data(@Field("piece") String token, @Field("lock") String key, @Field("remote_id") Integer remoteId,
                                               @Field("device_id") String deviceId, @Field("position") int position, @Field("flag") int flag,
                                               @Field("remote_data") String remoteData, @Field("remote_name") String remoteName);

    @FormUrlEncoded
    @POST("get_remove_help_to_fav_data")
    Call<FavDataResponse> get_remove_help_to_fav_data(@Field("piece") String token, @Field("lock") String key, @Field("id") String id);
}
