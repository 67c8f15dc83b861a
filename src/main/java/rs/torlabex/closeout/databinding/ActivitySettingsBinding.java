/*
 * Binds the activity_settings layout to twenty-two typed fields plus its LinearLayout root.
 * inflate builds the view tree from that layout and passes it to bind, which is also the entry
 * point for a tree that already exists. bind looks up every required view by ID in declaration
 * order and stops at the first one absent, throwing with that view's resource name. An instance is
 * built only after all lookups succeed, so none of its fields is ever null.
 */
package rs.torlabex.closeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import rs.torlabex.closeout.R;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * The LinearLayout at the top of the settings tree; bind casts the incoming view to this type,
   * and getRoot is its only outside access.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout ablToolbarView3;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnClearCache;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final ConstraintLayout clFirstPage;

  @NonNull
  public final ConstraintLayout clSecondPage;

  @NonNull
  public final EditText etMaxCacheSize;

  @NonNull
  public final ImageView imgMaxCacheArrow;

  @NonNull
  public final Toolbar settingsToolbar;

  @NonNull
  public final SwitchCompat switchAccept;

  @NonNull
  public final SwitchCompat switchCameraCapturing;

  @NonNull
  public final SwitchCompat switchCustomCamera;

  @NonNull
  public final SwitchCompat switchReject;

  @NonNull
  public final LinearLayout tvAppNameToolbar;

  @NonNull
  public final TextView tvCurrentCache;

  @NonNull
  public final TextView tvCurrentSize;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvMaxCache;

  @NonNull
  public final TextView tvMaxSize;

  @NonNull
  public final TextView tvSettingsToolbar;

  /**
   * Declared as plain View, so any widget carrying this ID satisfies the lookup and no type cast
   * can fail for it.
   */
  @NonNull
  public final View view;

  /**
   * Only bind calls this, and only with views it has already found; keeping it private stops a
   * partly filled binding from being built elsewhere.
   */
  private ActivitySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout ablToolbarView3, @NonNull AppCompatButton btnCancel,
      @NonNull AppCompatButton btnClearCache, @NonNull AppCompatButton btnOk,
      @NonNull ConstraintLayout clFirstPage, @NonNull ConstraintLayout clSecondPage,
      @NonNull EditText etMaxCacheSize, @NonNull ImageView imgMaxCacheArrow,
      @NonNull Toolbar settingsToolbar, @NonNull SwitchCompat switchAccept,
      @NonNull SwitchCompat switchCameraCapturing, @NonNull SwitchCompat switchCustomCamera,
      @NonNull SwitchCompat switchReject, @NonNull LinearLayout tvAppNameToolbar,
      @NonNull TextView tvCurrentCache, @NonNull TextView tvCurrentSize, @NonNull TextView tvLabel,
      @NonNull TextView tvLabel2, @NonNull TextView tvMaxCache, @NonNull TextView tvMaxSize,
      @NonNull TextView tvSettingsToolbar, @NonNull View view) {
    this.rootView = rootView;
    this.ablToolbarView3 = ablToolbarView3;
    this.btnCancel = btnCancel;
    this.btnClearCache = btnClearCache;
    this.btnOk = btnOk;
    this.clFirstPage = clFirstPage;
    this.clSecondPage = clSecondPage;
    this.etMaxCacheSize = etMaxCacheSize;
    this.imgMaxCacheArrow = imgMaxCacheArrow;
    this.settingsToolbar = settingsToolbar;
    this.switchAccept = switchAccept;
    this.switchCameraCapturing = switchCameraCapturing;
    this.switchCustomCamera = switchCustomCamera;
    this.switchReject = switchReject;
    this.tvAppNameToolbar = tvAppNameToolbar;
    this.tvCurrentCache = tvCurrentCache;
    this.tvCurrentSize = tvCurrentSize;
    this.tvLabel = tvLabel;
    this.tvLabel2 = tvLabel2;
    this.tvMaxCache = tvMaxCache;
    this.tvMaxSize = tvMaxSize;
    this.tvSettingsToolbar = tvSettingsToolbar;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout on every call; it is the view to pass to setContentView.
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent, leaving the root detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to inflate as false on purpose: with true the inflater would return
    // the parent, and bind must receive the layout's own root. The parent, when given, still
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // When true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Records the ID being looked up at each step, so the throw after the labeled block knows
    // which view was missing.
    int id;
    // A break from any null check jumps past the return below to the error path; the first missing
    // view in field order is the one reported, even if later ones are missing too.
    missingId: {
      id = R.id.abl_toolbar_view3;
      // findViewById checks rootView itself and its whole subtree. The same abl_toolbar_view3 ID
      // also appears in the sync-data binding, which does no harm because each bind searches only
      // the tree it is given.
      AppBarLayout ablToolbarView3 = rootView.findViewById(R.id.abl_toolbar_view3);
      if (ablToolbarView3 == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      AppCompatButton btnCancel = rootView.findViewById(R.id.btn_cancel);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_clear_cache;
      AppCompatButton btnClearCache = rootView.findViewById(R.id.btn_clear_cache);
      if (btnClearCache == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      AppCompatButton btnOk = rootView.findViewById(R.id.btn_ok);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cl_first_page;
      ConstraintLayout clFirstPage = rootView.findViewById(R.id.cl_first_page);
      if (clFirstPage == null) {
        break missingId;
      }

      id = R.id.cl_second_page;
      ConstraintLayout clSecondPage = rootView.findViewById(R.id.cl_second_page);
      if (clSecondPage == null) {
        break missingId;
      }

      id = R.id.et_max_cache_size;
      EditText etMaxCacheSize = rootView.findViewById(R.id.et_max_cache_size);
      if (etMaxCacheSize == null) {
        break missingId;
      }

      id = R.id.img_max_cache_arrow;
      ImageView imgMaxCacheArrow = rootView.findViewById(R.id.img_max_cache_arrow);
      if (imgMaxCacheArrow == null) {
        break missingId;
      }

      id = R.id.settings_toolbar;
      Toolbar settingsToolbar = rootView.findViewById(R.id.settings_toolbar);
      if (settingsToolbar == null) {
        break missingId;
      }

      id = R.id.switch_accept;
      SwitchCompat switchAccept = rootView.findViewById(R.id.switch_accept);
      if (switchAccept == null) {
        break missingId;
      }

      id = R.id.switch_camera_capturing;
      SwitchCompat switchCameraCapturing = rootView.findViewById(R.id.switch_camera_capturing);
      if (switchCameraCapturing == null) {
        break missingId;
      }

      id = R.id.switch_custom_camera;
      SwitchCompat switchCustomCamera = rootView.findViewById(R.id.switch_custom_camera);
      if (switchCustomCamera == null) {
        break missingId;
      }

      id = R.id.switch_reject;
      SwitchCompat switchReject = rootView.findViewById(R.id.switch_reject);
      if (switchReject == null) {
        break missingId;
      }

      id = R.id.tv_app_name_toolbar;
      // The found view is cast to LinearLayout on assignment, so the view with this ID must be a
      // LinearLayout or a ClassCastException is thrown here.
      LinearLayout tvAppNameToolbar = rootView.findViewById(R.id.tv_app_name_toolbar);
      if (tvAppNameToolbar == null) {
        break missingId;
      }

      id = R.id.tv_current_cache;
      TextView tvCurrentCache = rootView.findViewById(R.id.tv_current_cache);
      if (tvCurrentCache == null) {
        break missingId;
      }

      id = R.id.tv_current_size;
      TextView tvCurrentSize = rootView.findViewById(R.id.tv_current_size);
      if (tvCurrentSize == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = rootView.findViewById(R.id.tv_label);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_label2;
      TextView tvLabel2 = rootView.findViewById(R.id.tv_label2);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_max_cache;
      TextView tvMaxCache = rootView.findViewById(R.id.tv_max_cache);
      if (tvMaxCache == null) {
        break missingId;
      }

      id = R.id.tv_max_size;
      TextView tvMaxSize = rootView.findViewById(R.id.tv_max_size);
      if (tvMaxSize == null) {
        break missingId;
      }

      id = R.id.tv_settings_toolbar;
      TextView tvSettingsToolbar = rootView.findViewById(R.id.tv_settings_toolbar);
      if (tvSettingsToolbar == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(R.id.view);
      if (view == null) {
        break missingId;
      }

      // The cast of rootView happens only after all twenty-two child lookups have succeeded, so a
      // wrong root type surfaces as a ClassCastException, not as a missing-view error.
      return new ActivitySettingsBinding((LinearLayout) rootView, ablToolbarView3, btnCancel,
          btnClearCache, btnOk, clFirstPage, clSecondPage, etMaxCacheSize, imgMaxCacheArrow,
          settingsToolbar, switchAccept, switchCameraCapturing, switchCustomCamera, switchReject,
          tvAppNameToolbar, tvCurrentCache, tvCurrentSize, tvLabel, tvLabel2, tvMaxCache, tvMaxSize,
          tvSettingsToolbar, view);
    }
    // Runs only after a break; the int ID is turned into its resource name so the message says
    // which entry the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so the failure propagates straight out of bind or inflate
    // without any declared exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
