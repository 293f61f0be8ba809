/*
 * Binds the audit_date_items layout, whose root is a LinearLayout, to one date text view. It
 * exposes that root twice, through getRoot and as parentRoot. The inflate overloads build the view
 * and hand it to bind, which throws if the date view is absent.
 */
package com.bytedance.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bytedance.android.R;

public final class AuditDateItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout parentRoot;

  @NonNull
  public final TextView tvDate;

  private AuditDateItemsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout parentRoot,
      @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.parentRoot = parentRoot;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuditDateItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuditDateItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; the parent only supplies layout parameters, and
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.audit_date_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuditDateItemsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // parentRoot is the root itself, not a child found by id; this cast runs before any lookup,
      // so a root of another type throws ClassCastException before tv_date is checked.
      LinearLayout parentRoot = (LinearLayout) rootView;

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      return new AuditDateItemsBinding((LinearLayout) rootView, parentRoot, tvDate);
    }
    // Reached only through the break, when id still holds R.id.tv_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
