/*
 * Holds typed references to the views of the item_created_video_sessions layout, so callers reach
 * them without repeated lookups. A binding comes either from inflate, which inflates the layout
 * and then delegates to bind, or from bind on a view that is already inflated. bind finds eight
 * views by id inside the root and reuses the root itself for a ninth. The constructor is private,
 * so bind is the only place an instance is built, and each public field is set once there.
 */
package rs.torlabex.closeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import rs.torlabex.closeout.R;

public final class ItemCreatedVideoSessionsBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to ConstraintLayout, so a layout
   * with another root type fails with ClassCastException instead of binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View itemLineSeparator;

  @NonNull
  public final ConstraintLayout llSessions;

  @NonNull
  public final ConstraintLayout rlItemTreeNode;

  @NonNull
  public final LinearLayout sessionData;

  @NonNull
  public final ImageView sessionDrawable;

  @NonNull
  public final TextView sessionId;

  @NonNull
  public final TextView sessionInfo;

  @NonNull
  public final TextView sessionInvitedUsers;

  @NonNull
  public final TextView sessionOnlineUsers;

  private ItemCreatedVideoSessionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View itemLineSeparator, @NonNull ConstraintLayout llSessions,
      @NonNull ConstraintLayout rlItemTreeNode, @NonNull LinearLayout sessionData,
      @NonNull ImageView sessionDrawable, @NonNull TextView sessionId,
      @NonNull TextView sessionInfo, @NonNull TextView sessionInvitedUsers,
      @NonNull TextView sessionOnlineUsers) {
    this.rootView = rootView;
    this.itemLineSeparator = itemLineSeparator;
    this.llSessions = llSessions;
    this.rlItemTreeNode = rlItemTreeNode;
    this.sessionData = sessionData;
    this.sessionDrawable = sessionDrawable;
    this.sessionId = sessionId;
    this.sessionInfo = sessionInfo;
    this.sessionInvitedUsers = sessionInvitedUsers;
    this.sessionOnlineUsers = sessionOnlineUsers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreatedVideoSessionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreatedVideoSessionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the add is done by hand below, so bind receives the
    // layout root itself. Passing parent still lets the inflater build layout params for that
    // root. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_created_video_sessions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreatedVideoSessionsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    // Each failed lookup leaves its id in id and breaks out of this labeled block to the single
    // error path below.
    missingId: {
      id = R.id.item_line_separator;
      View itemLineSeparator = rootView.findViewById(id);
      if (itemLineSeparator == null) {
        break missingId;
      }

      id = R.id.ll_sessions;
      ConstraintLayout llSessions = rootView.findViewById(id);
      if (llSessions == null) {
        break missingId;
      }

      // No lookup here: the tree-node field is the root view itself, cast, so rlItemTreeNode and
      // getRoot() return the same object. A root that is not a ConstraintLayout throws
      // ClassCastException at this point, after the first two lookups have passed.
      ConstraintLayout rlItemTreeNode = (ConstraintLayout) rootView;

      id = R.id.session_data;
      LinearLayout sessionData = rootView.findViewById(id);
      if (sessionData == null) {
        break missingId;
      }

      id = R.id.session_drawable;
      ImageView sessionDrawable = rootView.findViewById(id);
      if (sessionDrawable == null) {
        break missingId;
      }

      id = R.id.session_id;
      TextView sessionId = rootView.findViewById(id);
      if (sessionId == null) {
        break missingId;
      }

      id = R.id.session_info;
      TextView sessionInfo = rootView.findViewById(id);
      if (sessionInfo == null) {
        break missingId;
      }

      id = R.id.session_invited_users;
      TextView sessionInvitedUsers = rootView.findViewById(id);
      if (sessionInvitedUsers == null) {
        break missingId;
      }

      id = R.id.session_online_users;
      TextView sessionOnlineUsers = rootView.findViewById(id);
      if (sessionOnlineUsers == null) {
        break missingId;
      }

      return new ItemCreatedVideoSessionsBinding((ConstraintLayout) rootView, itemLineSeparator,
          llSessions, rlItemTreeNode, sessionData, sessionDrawable, sessionId, sessionInfo,
          sessionInvitedUsers, sessionOnlineUsers);
    }
    // Reached only through a break, with id holding the lookup that failed. If session_info is
    // absent, the first six lookups pass, id is session_info, and its resource name in
    // package:type/entry form is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
