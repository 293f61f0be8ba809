/*
 * Binds the audit_fragment_home layout, rooted in a NestedScrollView, to five text views, three
 * LinearLayouts and one RecyclerView. The inflate overloads build the hierarchy and pass its root
 * to bind. bind checks each id in turn, and the first one it cannot find ends the method with a
 * NullPointerException. Field types come from the declared variables in bind, not from the names;
 * emptyLayout, for instance, is a TextView.
 */
package com.bytedance.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bytedance.android.R;

public final class AuditFragmentHomeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView btnObtain;

  @NonNull
  public final TextView btnObtain2;

  /**
   * Typed as a TextView despite its name; if the element with this id becomes another view type,
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView emptyLayout;

  @NonNull
  public final LinearLayout goAppUsage;

  @NonNull
  public final LinearLayout goTrafficList;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvCurDate;

  @NonNull
  public final TextView tvMonthUsed;

  private AuditFragmentHomeBinding(@NonNull NestedScrollView rootView, @NonNull TextView btnObtain,
      @NonNull TextView btnObtain2, @NonNull TextView emptyLayout,
      @NonNull LinearLayout goAppUsage, @NonNull LinearLayout goTrafficList,
      @NonNull LinearLayout loadingLayout, @NonNull RecyclerView recyclerview,
      @NonNull TextView tvCurDate, @NonNull TextView tvMonthUsed) {
    this.rootView = rootView;
    this.btnObtain = btnObtain;
    this.btnObtain2 = btnObtain2;
    this.emptyLayout = emptyLayout;
    this.goAppUsage = goAppUsage;
    this.goTrafficList = goTrafficList;
    this.loadingLayout = loadingLayout;
    this.recyclerview = recyclerview;
    this.tvCurDate = tvCurDate;
    this.tvMonthUsed = tvMonthUsed;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AuditFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means layout parameters declared on the root may not be applied and the view
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuditFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attachment happens by hand below, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.audit_fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuditFragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order listed, and the one that breaks leaves its id behind; if
    // empty_layout and tv_month_used are both missing, empty_layout is the one reported.
    missingId: {
      id = R.id.btn_obtain;
      TextView btnObtain = rootView.findViewById(id);
      if (btnObtain == null) {
        break missingId;
      }

      // The id btn_obtain_2 maps to the field btnObtain2; the underscore before the digit is
      // dropped in the Java name.
      id = R.id.btn_obtain_2;
      TextView btnObtain2 = rootView.findViewById(id);
      if (btnObtain2 == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      TextView emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.go_app_usage;
      LinearLayout goAppUsage = rootView.findViewById(id);
      if (goAppUsage == null) {
        break missingId;
      }

      id = R.id.go_traffic_list;
      LinearLayout goTrafficList = rootView.findViewById(id);
      if (goTrafficList == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LinearLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      // Id and field share the single-word name recyclerview.
      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.tv_cur_date;
      TextView tvCurDate = rootView.findViewById(id);
      if (tvCurDate == null) {
        break missingId;
      }

      id = R.id.tv_month_used;
      TextView tvMonthUsed = rootView.findViewById(id);
      if (tvMonthUsed == null) {
        break missingId;
      }

      // The root must be a NestedScrollView or this cast throws ClassCastException.
      return new AuditFragmentHomeBinding((NestedScrollView) rootView, btnObtain, btnObtain2,
          emptyLayout, goAppUsage, goTrafficList, loadingLayout, recyclerview, tvCurDate,
          tvMonthUsed);
    }
    // getResourceName turns the numeric id back into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
