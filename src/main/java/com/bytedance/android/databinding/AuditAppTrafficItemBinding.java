/*
 * Typed holder for one row of a per-app traffic list: a LinearLayout root with the app's logo,
 * name, usage text and a ProgressBar. The inflate overloads create the row, attach it on request,
 * and pass it to bind. bind checks each ID in order and returns the holder, or throws naming the
 * first missing one. Nothing here sets values on the views.
 */
package com.bytedance.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bytedance.android.R;

public final class AuditAppTrafficItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appLogo;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView appUsage;

  @NonNull
  public final ProgressBar progressBar;

  private AuditAppTrafficItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView appLogo,
      @NonNull TextView appName, @NonNull TextView appUsage, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.appName = appName;
    this.appUsage = appUsage;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuditAppTrafficItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuditAppTrafficItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes inflate return the row root rather than the parent. Passing the
    // parent still gives correct layout parameters.
    View root = inflater.inflate(R.layout.audit_app_traffic_item, parent, false);
    // A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuditAppTrafficItemBinding bind(@NonNull View rootView) {
    // On an early break, id holds the ID of the missing view.
    int id;
    missingId: {
      id = R.id.app_logo;
      ImageView appLogo = rootView.findViewById(id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = rootView.findViewById(id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.app_usage;
      TextView appUsage = rootView.findViewById(id);
      if (appUsage == null) {
        break missingId;
      }

      // progress_bar is looked up last, so it is reported only when the three earlier views were
      // all found.
      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast requires the row root to be a LinearLayout.
      return new AuditAppTrafficItemBinding((LinearLayout) rootView, appLogo, appName, appUsage,
          progressBar);
    }
    // getResourceName makes the exception name the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
