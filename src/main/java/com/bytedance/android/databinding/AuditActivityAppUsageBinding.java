/*
 * Typed holder for an app usage screen whose NestedScrollView root contains a back image, empty
 * and loading containers, and a RecyclerView. inflate builds the tree without attaching it,
 * optionally adds it to the given parent, then calls bind. bind fetches each view by ID in order
 * and returns the holder, or throws a NullPointerException naming the first missing ID.
 */
package com.bytedance.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bytedance.android.R;

public final class AuditActivityAppUsageBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final RecyclerView recyclerview;

  private AuditActivityAppUsageBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView backImg, @NonNull LinearLayout emptyLayout,
      @NonNull LinearLayout loadingLayout, @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.emptyLayout = emptyLayout;
    this.loadingLayout = loadingLayout;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AuditActivityAppUsageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuditActivityAppUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the new root rather than the parent, which bind depends on.
    View root = inflater.inflate(R.layout.audit_activity_app_usage, parent, false);
    // Attaching manually means a true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuditActivityAppUsageBinding bind(@NonNull View rootView) {
    // On an early break, id holds the ID of the missing view.
    int id;
    // The lookup order decides which ID is reported: with empty_layout and recyclerview both
    // missing, the message names empty_layout.
    missingId: {
      id = R.id.back_img;
      ImageView backImg = rootView.findViewById(id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LinearLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView, otherwise ClassCastException
      // is thrown.
      return new AuditActivityAppUsageBinding((NestedScrollView) rootView, backImg, emptyLayout,
          loadingLayout, recyclerview);
    }
    // The numeric ID is resolved to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
