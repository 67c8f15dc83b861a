/*
 * Supplies ViewModelProvider with a NavigationViewModel built from the stored application and user
 * name, whatever class is requested. The cast to T is unchecked, and the no-argument constructor
 * leaves both values null.
 */
package rs.torlabex.closeout.modelviews.navigation;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class NavigationFactory implements ViewModelProvider.Factory {
    private static final String TAG = "Class " + NavigationFactory.class.getSimpleName();

    private Application mApplication;
    private String mUser;

    public NavigationFactory(Application mApplication, String mUser) {
        this.mApplication = mApplication;
        this.mUser = mUser;
    }

    public NavigationFactory() {}

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new NavigationViewModel(mApplication, mUser);
    }
}
