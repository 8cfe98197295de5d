/*
 * Declares the Retrofit endpoints for users and lead retrieval; each returns an RxJava Single that
 * emits one parsed response or an error. Relative paths resolve against the Retrofit base URL.
 * Lookups and license calls send query parameters, text pushes send form fields, and the profile
 * push sends multipart parts. Raw ResponseBody results are left for callers to inspect, as
 * LeadListSyncFunction and VelmeLorResultMapper do.
 */
package com.velnevio.mydefaultpname.architecture.data.network.rest

import com.velnevio.mydefaultpname.architecture.data.entity.remote.leadretrieval.LeadListResponse
import com.velnevio.mydefaultpname.architecture.data.entity.remote.leadretrieval.LeadRetrievalLicenseResponse
import com.velnevio.mydefaultpname.architecture.data.entity.remote.leadretrieval.LeadSubmittedResponse
import com.velnevio.mydefaultpname.architecture.data.entity.remote.user.UserResponse

import io.reactivex.rxjava3.core.Single

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

import annotations.AudioPermissions

interface ApiService {

  /**
   * An absolute URL here replaces the base URL; page is a string, so "2" is sent as page=2.
   */
  @GET("https://reqres.in/api/users")
  fun getUsers(@Query("page") page: String): Single<UserResponse>

  /**
   * Same path and parameters as relinquishLicense; only the HTTP verb and the caller's method
   * value differ between the two requests.
   */
  @GET("app/leadRetrieval/licenseDocking2021-01.asp")
  fun getLicense(
    @Query("eventID") eventId: String,
    @Query("exhibitorID") exhibitorId: Int,
    @Query("accountID") accountId: String,
    @Query("staffID") staffId: Int,
    @Query("deviceGUID") deviceGuid: String,
    @Query("deviceType") deviceType: String,
    @Query("method") method: String,
  ): Single<LeadRetrievalLicenseResponse>

  /**
   * Sends clientID in place of accountID and has no deviceType or method parameter.
   */
  @GET("app/leadRetrieval/leadDocking2023-03.asp")
  @AudioPermissions
  fun getLeadList(
    @Query("eventID") eventId: String,
    @Query("clientID") clientId: String,
    @Query("exhibitorID") exhibitorId: Int,
    @Query("staffID") staffId: Int,
    @Query("deviceGUID") deviceGuid: String
  ): Single<LeadListResponse>

  /**
   * A POST whose arguments all stay in the query string, so its request body is empty.
   */
  @POST("app/leadRetrieval/licenseDocking2021-01.asp")
  fun relinquishLicense(
    @Query("eventID") eventId: String,
    @Query("exhibitorID") exhibitorId: Int,
    @Query("accountID") accountId: String,
    @Query("staffID") staffId: Int,
    @Query("deviceGUID") deviceGuid: String,
    @Query("deviceType") deviceType: String,
    @Query("method") method: String,
  ): Single<LeadRetrievalLicenseResponse>

  /**
   * Every lead field is a query parameter; the Int ids are written out as decimal digits.
   */
  @POST("app/leadRetrieval/leadPush2021-01.asp")
  fun sendLeadDataToServer(
    @Query("eventID") eventId: String,
    @Query("exhibitorID") exhibitorId: Int,
    @Query("accountID") accountId: String,
    @Query("staffID") staffId: Int,
    @Query("deviceGUID") deviceGuid: String,
    @Query("deviceType") deviceType: String,
    @Query("method") method: String,
    @Query("accountIDuser") leadAccountId: Int,
    @Query("licenseID") licenseId: Int,
    @Query("leadGUID") leadGuid: String,
    @Query("leadDateScanned") leadDateScanned: String
  ): Single<LeadSubmittedResponse>

  /**
   * Form fields go in the body; exhibitorID is a String here although the query-based calls take
   * an Int, and answersJson must already be serialized by the caller.
   */
  @FormUrlEncoded
  @POST("app/leadRetrieval/questionPush2023-03.asp")
  fun sendQuestionsDataToServer(
    @Field("leadID") leadId: String,
    @Field("eventID") eventId: String,
    @Field("exhibitorID") exhibitorId: String,
    @Field("staffID") staffId: Int,
    @Field("answersJson") answerJson: String,
    @Field("deviceGUID") deviceGuid: String,
  ): Single<ResponseBody>

  /**
   * The ResponseBody comes back unparsed and its content can be read only once.
   */
  @FormUrlEncoded
  @POST("app/leadRetrieval/notesPush2023-03.asp")
  fun updateNotes(
    @Field("leadID") leadId: String,
    @Field("eventID") eventId: String,
    @Field("exhibitorID") exhibitorId: String,
    @Field("staffID") staffId: Int,
    @Field("notes") notes: String,
    @Field("deviceGUID") deviceGuid: String,
  ): Single<ResponseBody>

  /**
   * Same field layout as updateNotes, with all tags carried in one string.
   */
  @FormUrlEncoded
  @POST("app/leadRetrieval/tagPush2023-03.asp")
  fun updateTags(
    @Field("leadID") leadId: String,
    @Field("eventID") eventId: String,
    @Field("exhibitorID") exhibitorId: String,
    @Field("staffID") staffId: Int,
    @Field("tags") tag: String,
    @Field("deviceGUID") deviceGuid: String,
  ): Single<ResponseBody>

  /**
   * leadStars goes as an Int form field.
   */
  @FormUrlEncoded
  @POST("app/leadRetrieval/ratingPush2023-03.asp")
  fun saveRatings(
    @Field("leadID") leadId: String,
    @Field("eventID") eventId: String,
    @Field("exhibitorID") exhibitorId: String,
    @Field("staffID") staffId: Int,
    @Field("leadStars") leadStars: Int,
    @Field("deviceGUID") deviceGuid: String
  ): Single<ResponseBody>

  /**
   * Every text field is its own part; a null image adds no file part, and the reply is read as a
   * String rather than an entity.
   */
  @Multipart
  @POST("app/leadRetrieval/profilePush2021-01.asp")
  fun sendLeadProfileData(
    @Part("leadID") leadId: RequestBody,
    @Part("eventID") eventId: RequestBody,
    @Part("exhibitorID") exhibitorId: RequestBody,
    @Part("firstname") firstName: RequestBody,
    @Part("lastname") lastName: RequestBody,
    @Part("position") position: RequestBody,
    @Part("org") org: RequestBody,
    @Part("city") city: RequestBody,
    @Part("state") state: RequestBody,
    @Part("country") country: RequestBody,
    @Part("cellphone") cellPhone: RequestBody,
    @Part("officephone") officePhone: RequestBody,
    @Part("email") email: RequestBody,
    @Part("biography") biography: RequestBody,
    @Part("linkedin") linkedin: RequestBody,
    @Part("facebook") facebook: RequestBody,
    @Part("twitter") twitter: RequestBody,
    @Part("website") website: RequestBody,
    @Part("PhotoDeleteFlag") PhotoDeleteFlag: RequestBody,
    @Part image: MultipartBody.Part?
  ): Single<String>
}
