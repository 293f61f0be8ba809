/*
 * Holds typed references to the views of the audit_daily_task_item layout, whose root is a
 * FrameLayout. Either inflate overload builds the layout and passes its root to bind. bind looks
 * up the check box, the icon and three text views by id. Callers may also call bind directly on a
 * view inflated elsewhere. The constructor is private, so every instance passes bind's checks and
 * never holds a null view.
 */
package com.bytedance.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bytedance.android.R;

public final class AuditDailyTaskItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox checkButton;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvAlreadyAdded;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private AuditDailyTaskItemBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox checkButton, @NonNull ImageView ivIcon,
      @NonNull TextView tvAlreadyAdded, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.checkButton = checkButton;
    this.ivIcon = ivIcon;
    this.tvAlreadyAdded = tvAlreadyAdded;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuditDailyTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to derive layout parameters from, so the root keeps
    // only what the layout itself declares and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuditDailyTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout parameters; attaching is
    // always done by hand below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.audit_daily_task_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuditDailyTaskItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup sets id before it searches, so a break leaves id naming the first absent view;
    // if only tv_desc is missing, the first three lookups succeed and id ends as R.id.tv_desc.
    missingId: {
      id = R.id.check_button;
      CheckBox checkButton = rootView.findViewById(id);
      if (checkButton == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_already_added;
      TextView tvAlreadyAdded = rootView.findViewById(id);
      if (tvAlreadyAdded == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type throws
      // ClassCastException here, not the missing-view error.
      return new AuditDailyTaskItemBinding((FrameLayout) rootView, checkButton, ivIcon,
          tvAlreadyAdded, tvDesc, tvTitle);
    }
    // getResourceName gives the full package:type/entry form, so the message ends with something
    // like :id/tv_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
