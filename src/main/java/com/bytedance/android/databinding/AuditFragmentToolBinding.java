/*
 * Binds the audit_fragment_tool layout, rooted in a NestedScrollView, to an image view, a
 * ProgressBar, two RecyclerViews and three text views. inflate creates the hierarchy and bind
 * collects each view by id. The checks run in the order btn_add_task, progress_bar, rv_streak,
 * rv_user_tasks, tv_accum_days, tv_progress, tv_task_start_date. The first absent view is reported
 * in a NullPointerException.
 */
package com.bytedance.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bytedance.android.R;

public final class AuditFragmentToolBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView btnAddTask;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The two RecyclerViews share a type and differ only by id; swapping rv_streak and rv_user_tasks
   * in the layout would still bind without error.
   */
  @NonNull
  public final RecyclerView rvStreak;

  @NonNull
  public final RecyclerView rvUserTasks;

  @NonNull
  public final TextView tvAccumDays;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTaskStartDate;

  private AuditFragmentToolBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView btnAddTask, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvStreak, @NonNull RecyclerView rvUserTasks,
      @NonNull TextView tvAccumDays, @NonNull TextView tvProgress,
      @NonNull TextView tvTaskStartDate) {
    this.rootView = rootView;
    this.btnAddTask = btnAddTask;
    this.progressBar = progressBar;
    this.rvStreak = rvStreak;
    this.rvUserTasks = rvUserTasks;
    this.tvAccumDays = tvAccumDays;
    this.tvProgress = tvProgress;
    this.tvTaskStartDate = tvTaskStartDate;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AuditFragmentToolBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root gets no parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuditFragmentToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the manual addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.audit_fragment_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuditFragmentToolBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is reassigned before each search so the code after the block knows which one failed; a
    // layout without tv_progress breaks out with id equal to R.id.tv_progress.
    missingId: {
      id = R.id.btn_add_task;
      ImageView btnAddTask = rootView.findViewById(id);
      if (btnAddTask == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_streak;
      RecyclerView rvStreak = rootView.findViewById(id);
      if (rvStreak == null) {
        break missingId;
      }

      id = R.id.rv_user_tasks;
      RecyclerView rvUserTasks = rootView.findViewById(id);
      if (rvUserTasks == null) {
        break missingId;
      }

      id = R.id.tv_accum_days;
      TextView tvAccumDays = rootView.findViewById(id);
      if (tvAccumDays == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_task_start_date;
      TextView tvTaskStartDate = rootView.findViewById(id);
      if (tvTaskStartDate == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view; the cast requires a NestedScrollView
      // root.
      return new AuditFragmentToolBinding((NestedScrollView) rootView, btnAddTask, progressBar,
          rvStreak, rvUserTasks, tvAccumDays, tvProgress, tvTaskStartDate);
    }
    // Only reachable through a break, so id is always the id of a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
