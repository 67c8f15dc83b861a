package rs.torlabex.closeout.ui.videocall.signaling;

import android.util.Base64;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rs.torlabex.closeout.data.rest.video.ConferenceCall;

public interface VideoCallHttpService {
    String BASE_URL = "https://signaling.example:4443/";
    String AUTH_HEADER = "Basic " + Base64.encodeToString("OPENVIDUAPP:OPENVIDU_SECRET_PLACEHOLDER".getBytes(), Base64.DEFAULT).trim();

    @POST("api/sessions")
    Completable createSession(@Header("Authorization") String authHeader, @Body Map<String, String> body);

    // Request to create new token for user
    @POST("api/tokens")
    Single<TokenWrapper> createToken(@Header("Authorization") String authHeader, @Body Map<String, String> body);

    // Request to initiate call, should be called by the side which wants to call other side
    @GET("https://api.example/api/conference_call/initiate")
    Single<ConferenceCall> initiateCall(@Header("Authorization") String authHeader, @Query("recipientId") long recipientId);

}
