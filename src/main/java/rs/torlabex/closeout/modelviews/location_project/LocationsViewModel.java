/*
 * Holds the observable state of a locations screen: a location list, the current position, a
 * server response, an error and a request status. Each value lives in its own LiveData, and the
 * constructor creates all of them up front so observers can subscribe before any value arrives.
 * Callers push values through the setters and read the holders through the getters. The setters
 * use setValue, so they must be called on the main thread.
 */
package rs.torlabex.closeout.modelviews.location_project;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import rs.torlabex.closeout.data.rest.RestResponseStatus;
import rs.torlabex.closeout.data.rest.api_response_info.ApiResponse;
import rs.torlabex.closeout.data.rest.location.LocationInfo;
import rs.torlabex.closeout.data.rest.location.Point;

public class LocationsViewModel extends ViewModel {
    private static final String TAG = "Class " + LocationsViewModel.class.getSimpleName();

    private MutableLiveData<List<LocationInfo>> mLocationInfoMutableLiveData;
    private MutableLiveData<Point> pointLiveData;
    private MutableLiveData<ApiResponse> mServerError;
    private MutableLiveData<Throwable> mThrowable;
    private MutableLiveData<RestResponseStatus> restResponseStatusMutableLiveData;
    /**
     * Last position passed to setCurrenPosition, kept alongside the value published in
     * pointLiveData.
     */
    private Point mCurrentPosition;

    //Members
    private Application mApplication;

    public LocationsViewModel() {
        this.mLocationInfoMutableLiveData = new MutableLiveData<>();
        this.pointLiveData = new MutableLiveData<>();
        this.mServerError = new MutableLiveData<>();
        this.mThrowable = new MutableLiveData<>();
        this.restResponseStatusMutableLiveData = new MutableLiveData<>();
    }


    public MutableLiveData<List<LocationInfo>> getLocationInfoMutableLiveData() {
        return mLocationInfoMutableLiveData;
    }

    /**
     * Replaces the published list with the given one, and observers receive it as is, null
     * included.
     */
    public void setLocationInfoMutableLiveData(List<LocationInfo> locationInfos) {
        mLocationInfoMutableLiveData.setValue(locationInfos);
    }

    public MutableLiveData<Point> getCurrentPositionLiveData() {
        return pointLiveData;
    }

    public void setCurrenPosition(Point point) {
        this.mCurrentPosition = point;
        pointLiveData.setValue(point);
    }

    public MutableLiveData<ApiResponse> getServerCode() {
        return mServerError;
    }

    public MutableLiveData<Throwable> getThrowable() {
        return mThrowable;
    }

    public void setThrowable(Throwable throwable) {
        mThrowable.setValue(throwable);
    }

    public MutableLiveData<RestResponseStatus> getRestResponseStatusMutableLiveData() {
        return restResponseStatusMutableLiveData;
    }

    /**
     * The parameter is the new status, not a LiveData; it is set into the existing holder so
     * current observers keep their subscription.
     */
    public void setRestResponseStatusMutableLiveData(RestResponseStatus restResponseStatusMutableLiveData) {
        this.restResponseStatusMutableLiveData.setValue(restResponseStatusMutableLiveData);
    }


}
