/*
 * Passes creation and view inflation straight through to the framework, and gives every subclass
 * an empty back-press handler that it can override.
 */
package rs.torlabex.closeout.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment implements OnBackPressed {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Does nothing by default, so a back press is ignored unless a subclass overrides this.
     */
    @Override
    public void onBackPressed() {
    }
}
