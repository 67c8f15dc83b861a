/*
 * Binds the item_file layout, a LinearLayout row holding two images, a file-name text and a
 * divider. inflate inflates the layout and delegates to bind. bind finds the four children by id
 * in a fixed order, and the first absent one aborts with its resource name. Instances exist only
 * through bind, because the constructor is private.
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

public final class ItemFileBinding implements ViewBinding {
  /**
   * bind casts the given view to LinearLayout, so the layout's root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgFileDownload;

  @NonNull
  public final ImageView imgFileStatus;

  @NonNull
  public final TextView tvFileName;

  /**
   * Typed as plain View because the binding only needs it as a view, not any subclass.
   */
  @NonNull
  public final View viewFileDivider;

  private ItemFileBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgFileDownload,
      @NonNull ImageView imgFileStatus, @NonNull TextView tvFileName,
      @NonNull View viewFileDivider) {
    this.rootView = rootView;
    this.imgFileDownload = imgFileDownload;
    this.imgFileStatus = imgFileStatus;
    this.tvFileName = tvFileName;
    this.viewFileDivider = viewFileDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is done by addView, and only if requested, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    // Lookups run in the order download, status, name, divider, so only the earliest missing view
    // is named.
    missingId: {
      id = R.id.img_file_download;
      ImageView imgFileDownload = rootView.findViewById(id);
      if (imgFileDownload == null) {
        break missingId;
      }

      id = R.id.img_file_status;
      ImageView imgFileStatus = rootView.findViewById(id);
      if (imgFileStatus == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = rootView.findViewById(id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.view_file_divider;
      View viewFileDivider = rootView.findViewById(id);
      if (viewFileDivider == null) {
        break missingId;
      }

      return new ItemFileBinding((LinearLayout) rootView, imgFileDownload, imgFileStatus,
          tvFileName, viewFileDivider);
    }
    // For example, with img_file_status and tv_file_name both absent, the second lookup breaks and
    // only img_file_status is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
