/*
 * Combines the local and remote video-enabled flags into one Pair, with local first and remote
 * second, and re-emits it whenever either source changes; the other source's current value is read
 * and can be null before it is set.
 */
package rs.torlabex.closeout.ui.videocall.webrtc;

import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

public class VideosEnabledMediator extends MediatorLiveData<Pair<Boolean, Boolean>> {

    public VideosEnabledMediator(LiveData<Boolean> localVideoEnabled, LiveData<Boolean> remoteVideoEnabled) {
        addSource(localVideoEnabled, value -> postValue(new Pair<>(value, remoteVideoEnabled.getValue())));
        addSource(remoteVideoEnabled, value -> postValue(new Pair<>(localVideoEnabled.getValue(), value)));
    }
}
