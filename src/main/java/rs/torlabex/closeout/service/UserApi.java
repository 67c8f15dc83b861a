/*
 * Declares the REST endpoints that HttpClient turns into a Retrofit proxy, so each method performs
 * one HTTP request against the base URL configured there. Every method except login and
 * requestPasswordReset takes the Authorization header value as its first argument. Methods
 * returning Call send nothing until execute or enqueue, and they report a non-2xx status only
 * through the Response. Single, Observable and Completable methods, adapted by the RxJava 2
 * factory, send on subscribe and signal a non-2xx status as an HttpException error. Bodies are
 * read and written as JSON by Gson unless the type is RequestBody, ResponseBody or Void.
 */
package rs.torlabex.closeout.service;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

import rs.torlabex.closeout.data.NotApplicableChangeHandler;
import rs.torlabex.closeout.data.model.RejectReasons;
import rs.torlabex.closeout.data.rest.additional_data.AdditionalData;
import rs.torlabex.closeout.data.rest.document_drawings.DocumentDrawing;
import rs.torlabex.closeout.data.rest.flag.FlagModel;
import rs.torlabex.closeout.data.rest.location.GeoLocationTracking;
import rs.torlabex.closeout.data.rest.location.LocationInfo;
import rs.torlabex.closeout.data.rest.location.LocationProjectWrapper;
import rs.torlabex.closeout.data.rest.location.Point;
import rs.torlabex.closeout.data.rest.location.TrackingSystemProperty;
import rs.torlabex.closeout.data.rest.paging.response.LocationPage;
import rs.torlabex.closeout.data.rest.photo_detail_info.DocumentMeta;
import rs.torlabex.closeout.data.rest.photo_detail_info.PhotoDocument;
import rs.torlabex.closeout.data.rest.photo_detail_info_history.DocumentStatusHistory;
import rs.torlabex.closeout.data.rest.project.ProjectInfo;
import rs.torlabex.closeout.data.rest.reset_password.ResetPass;
import rs.torlabex.closeout.data.rest.scheduled_location.LocationPeriod;
import rs.torlabex.closeout.data.rest.scheduled_location.LocationScheduleInfo;
import rs.torlabex.closeout.data.rest.security.JWToken;
import rs.torlabex.closeout.data.rest.security.Login;
import rs.torlabex.closeout.data.rest.status_update.UpdateStatus;
import rs.torlabex.closeout.data.rest.survey.answer.AnswerVM;
import rs.torlabex.closeout.data.rest.survey.questions.QuestionAnswerVM;
import rs.torlabex.closeout.data.rest.template.TemplateTreeJson;
import rs.torlabex.closeout.data.rest.tenant.Tenant;
import rs.torlabex.closeout.data.rest.update_statistic.UpdateStatistic;
import rs.torlabex.closeout.data.rest.user.User;
import rs.torlabex.closeout.data.rest.user_certificate.AlfrescoDocumentWrapper;
import rs.torlabex.closeout.data.rest.video.ConferenceCall;
import rs.torlabex.closeout.ui.activities.instant_call.SupervisorContact;
import rs.torlabex.closeout.ui.activities.scheduling.SchedulingModel;
import rs.torlabex.closeout.ui.fragments.file.FileModel;
import rs.torlabex.closeout.ui.fragments.file.FileUploadModel;
import rs.torlabex.closeout.ui.fragments.location_based_on_project.LocationJson;
import rs.torlabex.closeout.ui.fragments.project.ProjectJson;
import rs.torlabex.closeout.ui.timezone.TimeZoneJson;

public interface UserApi {

    /**
     * Sent without an Authorization header. Gson serializes the Login body, and the caller must
     * execute the Call and take the JWToken from a successful Response.
     */
    @POST("api/authenticate")
    Call<JWToken> login(@Body Login login);

    /**
     * The login argument is URL-encoded into the {login} segment; a null value makes Retrofit
     * throw IllegalArgumentException when the request is built.
     */
    @GET("api/users/{login}")
    Call<User> getCurrentUserInfoApi(
            @Header("Authorization") String auth,
            @Path("login") String login);

    /**
     * Posts to the same path as switchTenant below, but this one sends a Tenant object and expects
     * a JWToken, so both shapes must match what that path accepts and returns.
     */
    @POST("api/switch_tenant")
    Call<JWToken> setUserTenantApi(
            @Header("Authorization") String auth,
            @Body Tenant tenant);

    /**
     * Gson writes the map as a flat JSON object, so one entry k→v becomes {"k":"v"}; the response
     * must be a JSON object whose values Gson can read as strings.
     */
    @POST("api/switch_tenant")
    Single<Map<String, String>> switchTenant(
            @Header("Authorization") String auth,
            @Body Map<String, String> tenant);

    @GET("api/project_infos")
    Call<List<ProjectInfo>> getUserProjectsApi(@Header("Authorization") String auth);

    @GET("api/drawing/find/{documentId}/small")
    @Streaming
    Single<ResponseBody> hasDrawings(
            @Header("Authorization") String auth,
            @Path("documentId") Long documentId
    );

    /**
     * Same as hasDrawings but with the "large" segment, so the subscriber again owns reading and
     * closing the streamed body.
     */
    @GET("api/drawing/find/{documentId}/large")
    @Streaming
    Single<ResponseBody> getDrawings(
            @Header("Authorization") String auth,
            @Path("documentId") Long documentId
    );

    /**
     * imgSize fills a path segment, so passing "small" or "large" hits the same URLs as
     * hasDrawings and getDrawings; here Gson parses the result into DocumentDrawing objects.
     */
    @GET("api/drawing/find/{documentId}/{imgSize}")
    Call<List<DocumentDrawing>> getDrawingPhotosList(
            @Header("Authorization") String auth,
            @Path("documentId") Long documentId,
            @Path("imgSize") String imgSize
    );

    @GET("api/locations/project_locations/{projectId}")
    Call<List<LocationInfo>> getAllLocationsByProjectApi(
            @Header("Authorization") String auth,
            @Path("projectId") Long projectId);

    @GET("api/locations/pagination-info")
    Call<LocationPage> getAllPageableLocationsByProjectApi(
            @Header("Authorization") String auth,
            @Query("filter") String filter,
            @Query("projectId") Long projectId,
            @Query("page") Long page,
            @Query("size") Long size);

    @GET("api/document/documents")
    Call<List<PhotoDocument>> getDocumentsHistory(
            @Header("Authorization") String auth,
            @Query("locationId") Long locationId,
            @Query("templateId") Long templateId,
            @Query("imageSize") String size);

    @GET("api/document/meta")
    Call<List<DocumentMeta>> getDocumentsMeta(@Header("Authorization") String auth,
                                              @Query("locationId") Long locationId,
                                              @Query("templateId") Long templateId);

    /**
     * Each element of the set becomes its own documentIds parameter, in the set's iteration order:
     * {3, 8} yields documentIds=3&documentIds=8, and an empty set adds none.
     */
    @GET("api/document/images")
    Call<List<DocumentMeta>> getPlaceholderImages(
            @Header("Authorization") String auth,
            @Query("documentIds") Set<Long> docIds,
            @Query("imageSize") String size);

    @GET("api/document/history/{documentId}")
    Call<List<DocumentStatusHistory>> getPhotoDocumentHistory(
            @Header("Authorization") String auth,
            @Path("documentId") Long docId);

    /**
     * Same request as getPhotoDocumentHistory; only the return adaptation differs.
     */
    @GET("api/document/history/{documentId}")
    Single<List<DocumentStatusHistory>> getPhotoStatusHistory(
            @Header("Authorization") String auth,
            @Path("documentId") Long docId);

    @GET("api/document/get_document_small")
    Call<PhotoDocument> getSmallPhotoDocument(@Header("Authorization") String auth,
                                              @Query("documentId") Long docId);

    @Multipart
    @POST("api/document/handle_video")
    Completable uploadVideo(
            @Header("Authorization") String auth,
            @Part MultipartBody.Part video,
            @Query("leafId") Long leafId,
            @Query("locationId") Long locationId,
            @Query("comment") String comment);

    @POST("api/document/handle")
    Call<ResponseBody> uploadPhotoToServer(
            @Header("Authorization") String auth,
            @Body RequestBody file,
            @Query("leafId") Long leafId,
            @Query("locationId") Long locationId,
            @Query("comment") String comment);

    /**
     * Same request as uploadPhotoToServer; the Single emits the raw body on 2xx and errors with
     * HttpException otherwise.
     */
    @POST("api/document/handle")
    Single<ResponseBody> uploadPhotoToServerSingle(
            @Header("Authorization") String auth,
            @Body RequestBody file,
            @Query("leafId") Long leafId,
            @Query("locationId") Long locationId,
            @Query("comment") String comment);

    @GET("api/document_status/reject-reasons")
    Call<List<RejectReasons>> getRejectReasons(@Header("Authorization") String auth);

    /**
     * Same request as getLargePhotoDocument, adapted to a Single.
     */
    @GET("api/document/get_document_large")
    Single<PhotoDocument> getPhoto(@Header("Authorization") String auth,
                                   @Query("documentId") Long docId);

    /**
     * A leading slash resolves the path from the host root rather than after the base URL's path.
     * With the root base URL set in HttpClient, both forms reach the same address. Gson reads the
     * JSON number in the response into the Long.
     */
    @POST("/api/tracking_parser/v2/start_day")
    Call<Long> startGeolocationDay(
            @Header("Authorization") String auth,
            @Query("eventTime") String eventTime,
            @Query("eventTimeZone") String eventTimeZone,
            @Query("eventTimeUtc") String eventTimeUtc);

    /**
     * ttStartPhaseId is taken from startDayId; like the other Long query values, a null is left
     * out of the URL.
     */
    @POST("/api/tracking_parser/v2/end_day")
    Call<ResponseBody> endGeolocationDay(
            @Header("Authorization") String auth,
            @Query("eventTime") String eventTime,
            @Query("eventTimeZone") String eventTimeZone,
            @Query("eventTimeUtc") String eventTimeUtc,
            @Query("ttStartPhaseId") Long startDayId);

    /**
     * The GeoLocationTracking is sent as the JSON body, while eventTime goes in the query string.
     * The same type is parsed back from the response.
     */
    @POST("/api/tracking_parser/geo_pause_start")
    Call<GeoLocationTracking> startGeolocationPause(
            @Header("Authorization") String auth,
            @Body GeoLocationTracking tracking,
            @Query("eventTime") String eventTime);

    @POST("/api/tracking_parser/geo_pause_stop")
    Call<GeoLocationTracking> stopGeolocationPause(
            @Header("Authorization") String auth,
            @Body GeoLocationTracking tracking,
            @Query("eventTime") String eventTime);

    @POST("/api/tracking_parser/v2/geo_trace")
    Call<ResponseBody> sendGeoLocationTrackingData(
            @Header("Authorization") String auth,
            @Body GeoLocationTracking tracking,
            @Query("eventTime") String eventTime);

    @POST("/api/tracking_parser/check_pause")
    Call<Boolean> isPauseAllowed(@Header("Authorization") String auth);

    @GET("/api/properties/mobile")
    Call<List<TrackingSystemProperty>> getTrackingProperties(@Header("Authorization") String auth);

    /**
     * Although this returns an Observable, Retrofit emits at most one item, the parsed
     * QuestionAnswerVM, and then completes.
     */
    @GET("/api/questions/location_answer")
    Observable<QuestionAnswerVM> getByLocationAndTemplate(@Header("Authorization") String auth,
                                                          @Query("locationId") Long locationId,
                                                          @Query("templateId") Long templateId);

    /**
     * recipientId is a primitive long, so it is always sent; Long parameters elsewhere are dropped
     * when null.
     */
    @GET("/api/conference_call/initiate")
    Single<ConferenceCall> initiateCall(@Header("Authorization") String auth,
                                        @Query("recipientId") long recipientId);

    @POST("/api/questions/answer")
    Observable<ResponseBody> sendAnswer(@Header("Authorization") String auth,
                                        @Body AnswerVM answerVM);

    @GET("api/schedule/info")
    Single<LocationScheduleInfo> getScheduleInfo(@Header("Authorization") String auth,
                                                 @Query("locationScheduleId") Long scheduleId);

    /**
     * date is sent verbatim after URL encoding, so the caller is responsible for its format.
     */
    @GET("api/locations/periods")
    Single<List<LocationPeriod>> getScheduledLocationPeriods(@Header("Authorization") String auth,
                                                             @Query("locationId") Long locationId,
                                                             @Query("date") String date);

    @GET("api/tenants/users")
    Call<List<SupervisorContact>> getListOfSupervisors(@Header("Authorization") String auth);

    @GET("api/conference_call/today_calls")
    Call<List<ConferenceCall>> getAvailableTodayCalls(@Header("Authorization") String auth);

    @GET("api/streaming/configuration")
    Call<List<ConferenceCall>> getVideoStreamingConfig(@Header("Authorization") String auth);

    /**
     * Void makes Retrofit discard the response body, so success can only be read from
     * Response.isSuccessful.
     */
    @POST("api/user_push_token/insert")
    Call<Void> notifyToInsertFcmToken(@Header("Authorization") String auth,
                                      @Query("token") String token);

    @POST("api/user_push_token/delete")
    Call<Void> notifyToDeleteFcmToken(@Header("Authorization") String auth,
                                      @Query("token") String token);

    @GET("api/document/get_document_large")
    Call<PhotoDocument> getLargePhotoDocument(@Header("Authorization") String auth,
                                              @Query("documentId") Long docId);

    @GET("api/templates/image")
    Single<PhotoDocument> getPhotoInstructions(@Header("Authorization") String auth,
                                               @Query("templateId") Long docId);

    /**
     * Same request as getRejectReasons and getFileRejectReasons, so all three receive the same
     * server list.
     */
    @GET("api/document_status/reject-reasons")
    Single<List<RejectReasons>> getPhotoRejectReasons(@Header("Authorization") String auth);

    @GET("api/document_status/reject-reasons")
    Single<List<RejectReasons>> getFileRejectReasons(@Header("Authorization") String auth);

    @GET("api/templates/updated_statistic")
    Call<UpdateStatistic> getUpdatedStatistic(@Header("Authorization") String auth,
                                              @Query("projectId") Long id,
                                              @Query("locationId") Long locationId,
                                              @Query("templateId") Long templateId);

    /**
     * Same request as requestNotApplicableObservable; this form discards the body.
     */
    @GET("api/templates/request_na")
    Call<Void> requestNotApplicable(
            @Header("Authorization") String auth,
            @Query("templateId") Long templateId,
            @Query("locationId") Long locationId
    );

    @GET("api/templates/request_na")
    Observable<ResponseBody> requestNotApplicableObservable(
            @Header("Authorization") String auth,
            @Query("templateId") Long templateId,
            @Query("locationId") Long locationId
    );

    /**
     * Sent without an Authorization header, with the ResetPass body serialized by Gson.
     */
    @POST("api/account/reset-password/init")
    Call<ResponseBody> requestPasswordReset(@Body ResetPass resetPass);

    @GET("api/document/get_documents_for_location")
    Single<List<AlfrescoDocumentWrapper>> getLocationDocuments(
            @Header("Authorization") String auth,
            @Query("locationId") Long locationId);

    @GET("api/document/get_documents_for_project")
    Single<List<AlfrescoDocumentWrapper>> getProjectDocuments(
            @Header("Authorization") String auth,
            @Query("projectId") Long projectId);

    /**
     * downloadDocument is overloaded. This overload takes a primitive long and hits
     * template_documents/download, while the Long overload hits api/document/download. Java picks
     * this one for a long argument and the other for a Long object, so boxing decides the
     * endpoint.
     */
    @GET("/api/template_documents/download")
    Observable<ResponseBody> downloadDocument(
            @Header("Authorization") String auth,
            @Query("alfrescoDocumentId") long docId
    );

    /**
     * Reaches the same address as the Long downloadDocument and downloadDocumentSingle, because
     * the leading slash makes no difference under a root base URL.
     */
    @GET("/api/document/download")
    Observable<ResponseBody> downloadDocumentation(
            @Header("Authorization") String auth,
            @Query("alfrescoDocumentId") long docId
    );

    /**
     * Chosen only when the argument's static type is Long; a primitive long selects the
     * template_documents overload above.
     */
    @GET("api/document/download")
    Call<ResponseBody> downloadDocument(
            @Header("Authorization") String auth,
            @Query("alfrescoDocumentId") Long alfrescoDocumentId
    );

    @GET("api/document/download")
    @Streaming
    Single<ResponseBody> downloadDocumentSingle(
            @Header("Authorization") String auth,
            @Query("alfrescoDocumentId") Long alfrescoDocumentId
    );

    /**
     * A full URL in the annotation replaces the base URL for this method. While the
     * closeout.server property is set, the interceptor added by OkHttpClient.redirectToServer
     * still rewrites its scheme, host and port.
     */
    @POST("https://app.service.example/control-panel/api/locations")
    Single<LocationJson> getScheduledLocations(
            @Header("Authorization") String auth,
            @Body LocationJson.RequestBody requestBody,
            @Query("page") Long page,
            @Query("size") Long size);

    /**
     * Mixes a JSON Point body with startDate and endDate query strings; the date strings are
     * passed through unformatted.
     */
    @POST("api/schedule/my_schedule")
    Observable<List<SchedulingModel>> getMySchedule(
            @Header("Authorization") String auth,
            @Query("startDate") String startDate,
            @Query("endDate") String endDate,
            @Body Point point
    );

    /**
     * The FileUploadModel is serialized by Gson as the JSON body, and the Observable emits the raw
     * response once.
     */
    @POST("/api/template_documents/upload")
    Observable<ResponseBody> uploadDocument(
            @Header("Authorization") String auth,
            @Body FileUploadModel requestBody
    );

    @POST("/api/template_documents/get_filtered_documents")
    Observable<List<FileModel>> getDocuments(
            @Header("Authorization") String auth,
            @Body FileModel.RequestBody requestBody
    );

    /**
     * Every id in templateIds becomes a repeated templateIds parameter, while locationId is a
     * primitive and is always present.
     */
    @GET("https://app.service.example/control-panel/api/templates/statistic")
    Single<List<NotApplicableChangeHandler.ProjectStatDTO>> getStatistic(
            @Header("Authorization") String auth,
            @Query("locationId") long locationId,
            @Query("templateIds") Set<Long> templateIds
    );

    /**
     * page and size are primitive ints, so they are always sent, e.g. page=0&size=20 even when the
     * caller means the defaults.
     */
    @POST("https://app.service.example/control-panel/api/projects")
    Single<ProjectJson> getProjects(
            @Header("Authorization") String auth,
            @Query("page") int page,
            @Query("size") int size,
            @Body ProjectJson.RequestBody requestBody
    );

    @GET("https://app.service.example/control-panel/api/projects/tags")
    Single<List<String>> getTags(@Header("Authorization") String auth);

    /**
     * The Completable ignores the response body and completes only on a 2xx status.
     */
    @POST("https://app.service.example/control-panel/api/projects/favourite")
    Completable addToFavorites(
            @Header("Authorization") String auth,
            @Query("projectId") long projectId);

    @POST("https://app.service.example/control-panel/api/projects/un-favourite")
    Completable removeFromFavorites(
            @Header("Authorization") String auth,
            @Query("projectId") long projectId);

    @GET("https://app.service.example/control-panel/api/templates/first_level_children")
    Single<TemplateTreeJson> getTemplatesByLocationTemplateIdApi(
            @Header("Authorization") String auth,
            @Query("templateId") Long locationTemplateId,
            @Query("locationId") Long locationId
    );

    /**
     * Uses POST so that the caller's Point can travel as a JSON body next to the two
     * always-present ids.
     */
    @POST("api/projects/project_location_stats")
    Single<LocationProjectWrapper> getProjectLocationById(
            @Header("Authorization") String auth,
            @Query("projectId") long projectId,
            @Query("locationId") long locationId,
            @Body Point point
    );

    /**
     * Like getAllPageableLocationsByProjectApi, but also sends orderBy and a Point body; null
     * filter, orderBy, page or size values are omitted.
     */
    @POST("api/locations/pagination-info-custom-ordering")
    Call<LocationPage> getProjectLocationsCustomOrderingPaging(
            @Header("Authorization") String auth,
            @Query("filter") String filter,
            @Query("projectId") Long projectId,
            @Query("orderBy") String orderBy,
            @Body Point point,
            @Query("page") Long page,
            @Query("size") Long size
    );

    /**
     * Returns the same wrapper type as getExpiredUserDocsType; the two calls differ only by the
     * valid or past path.
     */
    @GET("/api/user_document_types/valid")
    Single<List<AlfrescoDocumentWrapper>> getUpToDateUserDocsType(@Header("Authorization") String auth);

    @GET("/api/user_document_types/past")
    Single<List<AlfrescoDocumentWrapper>> getExpiredUserDocsType(@Header("Authorization") String auth);

    /**
     * docId is a primitive long, so it is always sent.
     */
    @GET("/api/template_documents/history")
    Single<List<DocumentStatusHistory>> getDocumentHistory(
            @Header("Authorization") String auth,
            @Query("docId") long docId
    );

    /**
     * Each placeholder_status method posts an UpdateStatus to its own action path on the same
     * absolute host, and completes on any 2xx without reading the body.
     */
    @POST("https://app.service.example/control-panel/api/placeholder_status/not_needed_photos")
    Completable notNeededPhoto(
            @Header("Authorization") String auth,
            @Body UpdateStatus updateStatus
    );

    @POST("https://app.service.example/control-panel/api/placeholder_status/not_needed_documents")
    Completable notNeededDocument(
            @Header("Authorization") String auth,
            @Body UpdateStatus updateStatus
    );

    @POST("https://app.service.example/control-panel/api/placeholder_status/accept_photos")
    Completable acceptPhoto(
            @Header("Authorization") String auth,
            @Body UpdateStatus updateStatus
    );

    @POST("https://app.service.example/control-panel/api/placeholder_status/accept_documents")
    Completable acceptDocument(
            @Header("Authorization") String auth,
            @Body UpdateStatus updateStatus
    );

    @POST("https://app.service.example/control-panel/api/placeholder_status/reject_documents")
    Completable rejectDocument(
            @Header("Authorization") String auth,
            @Body UpdateStatus updateStatus
    );

    @POST("https://app.service.example/control-panel/api/placeholder_status/reject_photos")
    Completable rejectPhoto(
            @Header("Authorization") String auth,
            @Body UpdateStatus updateStatus
    );

    /**
     * setFlag and removeFlag send the same FlagModel shape; only the last path segment decides the
     * action.
     */
    @POST("https://app.service.example/control-panel/api/flags/set")
    Completable setFlag(
            @Header("Authorization") String auth,
            @Body FlagModel flagModel
    );

    @POST("https://app.service.example/control-panel/api/flags/remove")
    Completable removeFlag(
            @Header("Authorization") String auth,
            @Body FlagModel flagModel
    );

    /**
     * Null templateId or locationId values are dropped from the query rather than sent empty.
     */
    @GET("https://app.service.example/control-panel/api/flags")
    Single<List<FlagModel>> flagHistory(
            @Header("Authorization") String auth,
            @Query("templateId") Long templateId,
            @Query("locationId") Long locationId);

    /**
     * Unlike the reject_* Completable methods, this posts to the base-relative
     * api/document_status/reject and returns the raw body in a Call.
     */
    @POST("api/document_status/reject")
    Call<ResponseBody> rejectDocumentPhotoWithReason(
            @Header("Authorization") String auth,
            @Body UpdateStatus updateStatus
    );

    /**
     * Same request as getAllUserTenantsApi; here each tenant is read as a string map instead of a
     * Tenant object.
     */
    @GET("api/tenants/user")
    Single<List<Map<String, String>>> getAllTenants(@Header("Authorization") String auth);

    @GET("api/tenants/user")
    Call<List<Tenant>> getAllUserTenantsApi(@Header("Authorization") String auth);

    /**
     * The time zone endpoints sit under a different service path on the same absolute host, so
     * they too bypass the base URL.
     */
    @GET("https://app.service.example/project-administration-service/api/time_zones/all")
    Single<List<TimeZoneJson>> getAllTimeZones(@Header("Authorization") String auth);

    @GET("https://app.service.example/project-administration-service/api/time_zones/user")
    Single<TimeZoneJson> getUserTimeZone(@Header("Authorization") String auth, @Query("userId") long userId);

    /**
     * userId and timeZoneId are primitives, so both are always present in the query.
     */
    @POST("https://app.service.example/project-administration-service/api/time_zones/update_user_timezone")
    Completable updateUserTimeZone(
            @Header("Authorization") String auth,
            @Query("userId") long userId,
            @Query("timeZoneId") long timeZoneId
    );

    /**
     * A null locationId is left out of the query, and the server decides what that request
     * returns.
     */
    @GET("api/project-attribute/location-values")
    Single<List<AdditionalData>> getAdditionalData(
            @Header("Authorization") String auth,
            @Query("locationId") Long locationId
    );
}
