/*
 * Wraps the fragment_created_video_sessions layout: a ConstraintLayout root with a RecyclerView,
 * an ImageView, a NestedScrollView, a SwipeRefreshLayout and a TextView. Both inflate overloads
 * build the tree and hand its root to bind, which finds the five children by ID in a fixed order
 * and throws for the first one absent. The public fields then refer into the tree getRoot returns,
 * and the binding holds no other state.
 */
package rs.torlabex.closeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import rs.torlabex.closeout.R;

/**
 * ViewBinding for {@link R.layout#fragment_created_video_sessions}.
 */
public final class FragmentCreatedVideoSessionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView createdSessions;

  @NonNull
  public final ImageView restLoaderVideoCallInfo;

  @NonNull
  public final NestedScrollView rlVideoCallInfo;

  @NonNull
  public final SwipeRefreshLayout srlVideoCallInfo;

  @NonNull
  public final TextView tvVideoCallInfoErrorMessage;

  private FragmentCreatedVideoSessionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView createdSessions, @NonNull ImageView restLoaderVideoCallInfo,
      @NonNull NestedScrollView rlVideoCallInfo, @NonNull SwipeRefreshLayout srlVideoCallInfo,
      @NonNull TextView tvVideoCallInfoErrorMessage) {
    this.rootView = rootView;
    this.createdSessions = createdSessions;
    this.restLoaderVideoCallInfo = restLoaderVideoCallInfo;
    this.rlVideoCallInfo = rlVideoCallInfo;
    this.srlVideoCallInfo = srlVideoCallInfo;
    this.tvVideoCallInfoErrorMessage = tvVideoCallInfoErrorMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreatedVideoSessionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreatedVideoSessionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root LayoutParams from that
    // parent while leaving attachment to the next step; attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_created_video_sessions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreatedVideoSessionsBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before every lookup, a break leaves it on the view just missed: with
    // created_sessions and rest_loader_video_call_info found but rl_video_call_info absent, the
    // error names rl_video_call_info and nothing later is checked.
    missingId: {
      id = R.id.created_sessions;
      RecyclerView createdSessions = (RecyclerView) rootView.findViewById(id);
      if (createdSessions == null) {
        break missingId;
      }

      id = R.id.rest_loader_video_call_info;
      ImageView restLoaderVideoCallInfo = (ImageView) rootView.findViewById(id);
      if (restLoaderVideoCallInfo == null) {
        break missingId;
      }

      id = R.id.rl_video_call_info;
      // findViewById searches rootView and all its descendants, so this NestedScrollView is found
      // however deeply it sits, and the cast throws ClassCastException if that ID belongs to
      // another view type.
      NestedScrollView rlVideoCallInfo = (NestedScrollView) rootView.findViewById(id);
      if (rlVideoCallInfo == null) {
        break missingId;
      }

      id = R.id.srl_video_call_info;
      SwipeRefreshLayout srlVideoCallInfo = (SwipeRefreshLayout) rootView.findViewById(id);
      if (srlVideoCallInfo == null) {
        break missingId;
      }

      id = R.id.tv_video_call_info_error_message;
      TextView tvVideoCallInfoErrorMessage = (TextView) rootView.findViewById(id);
      if (tvVideoCallInfoErrorMessage == null) {
        break missingId;
      }

      // The ConstraintLayout cast is reached only once all five children exist; any other root
      // type throws ClassCastException here.
      return new FragmentCreatedVideoSessionsBinding((ConstraintLayout) rootView, createdSessions,
          restLoaderVideoCallInfo, rlVideoCallInfo, srlVideoCallInfo, tvVideoCallInfoErrorMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
