/*
 * Typed holder for one row of an app usage list: a LinearLayout root with the app's logo, name
 * text and count text. Either inflate overload builds the row and calls bind, which finds each
 * view by ID in order and returns the holder, or throws a NullPointerException naming the first
 * absent ID.
 */
package com.bytedance.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bytedance.android.R;

public final class AuditAppUsageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appLogo;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvCount;

  private AuditAppUsageItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView appLogo,
      @NonNull TextView tvAppName, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.tvAppName = tvAppName;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuditAppUsageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuditAppUsageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the row itself, which bind must receive. Attaching is left
    // to the check below.
    View root = inflater.inflate(R.layout.audit_app_usage_item, parent, false);
    // A true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuditAppUsageItemBinding bind(@NonNull View rootView) {
    // On an early break, id holds the ID of the missing view.
    int id;
    missingId: {
      id = R.id.app_logo;
      ImageView appLogo = rootView.findViewById(id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      // When tv_app_name and tv_count are both absent, the earlier lookup breaks first, so
      // tv_app_name is reported.
      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      // The cast assumes the row root is a LinearLayout.
      return new AuditAppUsageItemBinding((LinearLayout) rootView, appLogo, tvAppName, tvCount);
    }
    // The ID is turned into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
