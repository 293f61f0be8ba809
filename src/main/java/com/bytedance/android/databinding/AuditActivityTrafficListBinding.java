/*
 * Typed holder for a traffic list screen: a NestedScrollView root containing a back image, empty
 * and loading LinearLayouts, and a RecyclerView. The inflate overloads build the view tree
 * unattached, attach it on request, and call bind. bind resolves each ID in sequence and either
 * returns the complete holder or throws a NullPointerException naming the first ID it could not
 * find.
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

public final class AuditActivityTrafficListBinding implements ViewBinding {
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

  private AuditActivityTrafficListBinding(@NonNull NestedScrollView rootView,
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
  public static AuditActivityTrafficListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuditActivityTrafficListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the inflater returns the new root, so bind always gets the tree
    // it must search.
    View root = inflater.inflate(R.layout.audit_activity_traffic_list, parent, false);
    // Attachment happens only here, so callers passing true must also pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuditActivityTrafficListBinding bind(@NonNull View rootView) {
    // On an early break, id holds the ID of the missing view.
    int id;
    // Each failed lookup leaves its ID in id before the break. If loading_layout and recyclerview
    // are both missing, loading_layout is reported.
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

      // The root must be a NestedScrollView for this cast to succeed.
      return new AuditActivityTrafficListBinding((NestedScrollView) rootView, backImg, emptyLayout,
          loadingLayout, recyclerview);
    }
    // The missing ID is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
