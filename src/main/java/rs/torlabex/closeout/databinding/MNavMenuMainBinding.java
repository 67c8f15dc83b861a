/*
 * Binds the main navigation menu layout: a LinearLayout root with text fields, a set of image
 * views used as menu entries and a nested LinearLayout named tenantList. inflate creates the root
 * and delegates to bind. bind resolves the children by id in a fixed order, reuses the root itself
 * as mNavMenuMainLayout, and throws a NullPointerException naming the first id it cannot find. The
 * resulting fields are final, so they keep pointing at the views found at bind time for the life
 * of the binding.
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
import androidx.viewbinding.ViewBinding;

import rs.torlabex.closeout.R;

@SuppressWarnings("all")
public final class MNavMenuMainBinding implements ViewBinding {
  /**
   * Same view as mNavMenuMainLayout; getRoot returns it.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final TextView currentTenantName;

  @NonNull public final LinearLayout mNavMenuMainLayout;

  @NonNull public final ImageView navAbout;

  @NonNull public final ImageView navLogout;

  @NonNull public final ImageView navScheduling;

  @NonNull public final ImageView navSettings;

  @NonNull public final ImageView navSwitchTenant;

  @NonNull public final ImageView navSwitchTenantDown;

  @NonNull public final ImageView navSync;

  @NonNull public final ImageView navSyncInit;

  @NonNull public final TextView navSyncInitNumber;

  @NonNull public final TextView navSyncNumber;

  @NonNull public final ImageView navTimeTracking;

  @NonNull public final ImageView navUser;

  @NonNull public final ImageView navUserDocs;

  @NonNull public final TextView navUserTv;

  @NonNull public final ImageView navVideoCall;

  /**
   * Resolved by id as a child LinearLayout, distinct from the root.
   */
  @NonNull public final LinearLayout tenantList;

  /**
   * Takes eighteen views besides the root, many of the same type, so argument order alone decides
   * which field receives which view.
   */
  private MNavMenuMainBinding(@NonNull LinearLayout rootView,
      @NonNull TextView currentTenantName, @NonNull LinearLayout mNavMenuMainLayout,
      @NonNull ImageView navAbout, @NonNull ImageView navLogout, @NonNull ImageView navScheduling,
      @NonNull ImageView navSettings, @NonNull ImageView navSwitchTenant,
      @NonNull ImageView navSwitchTenantDown, @NonNull ImageView navSync,
      @NonNull ImageView navSyncInit, @NonNull TextView navSyncInitNumber,
      @NonNull TextView navSyncNumber, @NonNull ImageView navTimeTracking,
      @NonNull ImageView navUser, @NonNull ImageView navUserDocs, @NonNull TextView navUserTv,
      @NonNull ImageView navVideoCall, @NonNull LinearLayout tenantList) {
    this.rootView = rootView;
    this.currentTenantName = currentTenantName;
    this.mNavMenuMainLayout = mNavMenuMainLayout;
    this.navAbout = navAbout;
    this.navLogout = navLogout;
    this.navScheduling = navScheduling;
    this.navSettings = navSettings;
    this.navSwitchTenant = navSwitchTenant;
    this.navSwitchTenantDown = navSwitchTenantDown;
    this.navSync = navSync;
    this.navSyncInit = navSyncInit;
    this.navSyncInitNumber = navSyncInitNumber;
    this.navSyncNumber = navSyncNumber;
    this.navTimeTracking = navTimeTracking;
    this.navUser = navUser;
    this.navUserDocs = navUserDocs;
    this.navUserTv = navUserTv;
    this.navVideoCall = navVideoCall;
    this.tenantList = tenantList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MNavMenuMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MNavMenuMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; attaching is done by addView below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.m_nav_menu_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MNavMenuMainBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the exception after the block can name the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.current_tenant_name;
      TextView currentTenantName = rootView.findViewById(id);
      if (currentTenantName == null) {
        break missingId;
      }

      // Cast rather than looked up, so there is no null check. Because it runs after the first
      // lookup, a missing current_tenant_name is reported before a root of the wrong type could
      // fail this cast with ClassCastException.
      LinearLayout mNavMenuMainLayout = (LinearLayout) rootView;

      id = R.id.nav_about;
      ImageView navAbout = rootView.findViewById(id);
      if (navAbout == null) {
        break missingId;
      }

      id = R.id.nav_logout;
      ImageView navLogout = rootView.findViewById(id);
      if (navLogout == null) {
        break missingId;
      }

      id = R.id.nav_scheduling;
      ImageView navScheduling = rootView.findViewById(id);
      if (navScheduling == null) {
        break missingId;
      }

      id = R.id.nav_settings;
      ImageView navSettings = rootView.findViewById(id);
      if (navSettings == null) {
        break missingId;
      }

      id = R.id.nav_switch_tenant;
      ImageView navSwitchTenant = rootView.findViewById(id);
      if (navSwitchTenant == null) {
        break missingId;
      }

      id = R.id.nav_switch_tenant_down;
      ImageView navSwitchTenantDown = rootView.findViewById(id);
      if (navSwitchTenantDown == null) {
        break missingId;
      }

      id = R.id.nav_sync;
      ImageView navSync = rootView.findViewById(id);
      if (navSync == null) {
        break missingId;
      }

      id = R.id.nav_sync_init;
      ImageView navSyncInit = rootView.findViewById(id);
      if (navSyncInit == null) {
        break missingId;
      }

      id = R.id.nav_sync_init_number;
      TextView navSyncInitNumber = rootView.findViewById(id);
      if (navSyncInitNumber == null) {
        break missingId;
      }

      id = R.id.nav_sync_number;
      TextView navSyncNumber = rootView.findViewById(id);
      if (navSyncNumber == null) {
        break missingId;
      }

      id = R.id.nav_time_tracking;
      ImageView navTimeTracking = rootView.findViewById(id);
      if (navTimeTracking == null) {
        break missingId;
      }

      id = R.id.nav_user;
      ImageView navUser = rootView.findViewById(id);
      if (navUser == null) {
        break missingId;
      }

      id = R.id.nav_user_docs;
      ImageView navUserDocs = rootView.findViewById(id);
      if (navUserDocs == null) {
        break missingId;
      }

      id = R.id.nav_user_tv;
      TextView navUserTv = rootView.findViewById(id);
      if (navUserTv == null) {
        break missingId;
      }

      id = R.id.nav_video_call;
      ImageView navVideoCall = rootView.findViewById(id);
      if (navVideoCall == null) {
        break missingId;
      }

      id = R.id.tenant_list;
      LinearLayout tenantList = rootView.findViewById(id);
      if (tenantList == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; swapping two ImageView
      // arguments still compiles but wires the wrong icon to a field.
      return new MNavMenuMainBinding((LinearLayout) rootView, currentTenantName, mNavMenuMainLayout,
          navAbout, navLogout, navScheduling, navSettings, navSwitchTenant, navSwitchTenantDown,
          navSync, navSyncInit, navSyncInitNumber, navSyncNumber, navTimeTracking, navUser,
          navUserDocs, navUserTv, navVideoCall, tenantList);
    }
    // Only reached by a break. For example, a layout lacking nav_sync but containing every earlier
    // id throws with the name for nav_sync, and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
