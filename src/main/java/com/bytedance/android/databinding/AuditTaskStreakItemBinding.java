/*
 * Binds the audit_task_streak_item layout, whose root is a LinearLayout, to two text views.
 * inflate builds the row and passes it to bind, which checks tv_streak first and then tv_title.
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

public final class AuditTaskStreakItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvStreak;

  @NonNull
  public final TextView tvTitle;

  private AuditTaskStreakItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvStreak,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvStreak = tvStreak;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuditTaskStreakItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attachment: the inflated root keeps only its own declared layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuditTaskStreakItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters; a true attachToParent adds the root manually and
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.audit_task_streak_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuditTaskStreakItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // tv_title is the same id constant other layouts use, but findViewById searches only this
      // root and its descendants, so those layouts do not interfere.
      id = R.id.tv_streak;
      TextView tvStreak = rootView.findViewById(id);
      if (tvStreak == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another type throws ClassCastException instead of
      // the missing-view error.
      return new AuditTaskStreakItemBinding((LinearLayout) rootView, tvStreak, tvTitle);
    }
    // id names the view that broke out of the block, tv_streak if both are missing, since it is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
