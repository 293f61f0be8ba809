/*
 * Binds the fragment_home_my_audit layout, rooted in a NestedScrollView, to five text views and
 * two LinearLayouts. The inflate overloads build the hierarchy and delegate to bind. bind looks up
 * each id in turn and builds the binding only after all seven are found. Several fields ending in
 * Layout are declared as TextView, and that declared type, not the name, is what bind enforces.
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
import androidx.viewbinding.ViewBinding;

import com.bytedance.android.R;

public final class FragmentHomeMyAuditBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView aboutUsLayout;

  @NonNull
  public final LinearLayout goIcp;

  @NonNull
  public final TextView helpAndFeedbackLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView privacyPolicyLayout;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView userServiceAgreementLayout;

  private FragmentHomeMyAuditBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView aboutUsLayout, @NonNull LinearLayout goIcp,
      @NonNull TextView helpAndFeedbackLayout, @NonNull LinearLayout linearLayout,
      @NonNull TextView privacyPolicyLayout, @NonNull TextView tvOne,
      @NonNull TextView userServiceAgreementLayout) {
    this.rootView = rootView;
    this.aboutUsLayout = aboutUsLayout;
    this.goIcp = goIcp;
    this.helpAndFeedbackLayout = helpAndFeedbackLayout;
    this.linearLayout = linearLayout;
    this.privacyPolicyLayout = privacyPolicyLayout;
    this.tvOne = tvOne;
    this.userServiceAgreementLayout = userServiceAgreementLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeMyAuditBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so no parent layout parameters reach the root and it is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeMyAuditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than by the inflater, so a true flag with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_home_my_audit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeMyAuditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order of lookups fixes which id is reported; if go_icp and tv_one are both absent, the
    // break happens at go_icp.
    missingId: {
      id = R.id.about_us_layout;
      TextView aboutUsLayout = rootView.findViewById(id);
      if (aboutUsLayout == null) {
        break missingId;
      }

      id = R.id.go_icp;
      LinearLayout goIcp = rootView.findViewById(id);
      if (goIcp == null) {
        break missingId;
      }

      id = R.id.help_and_feedback_layout;
      TextView helpAndFeedbackLayout = rootView.findViewById(id);
      if (helpAndFeedbackLayout == null) {
        break missingId;
      }

      // This id is spelled in camel case, so R.id.linearLayout and the field keep the same
      // spelling.
      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.privacy_policy_layout;
      TextView privacyPolicyLayout = rootView.findViewById(id);
      if (privacyPolicyLayout == null) {
        break missingId;
      }

      id = R.id.tv_one;
      TextView tvOne = rootView.findViewById(id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.user_service_agreement_layout;
      TextView userServiceAgreementLayout = rootView.findViewById(id);
      if (userServiceAgreementLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root must be a NestedScrollView or the cast
      // throws ClassCastException.
      return new FragmentHomeMyAuditBinding((NestedScrollView) rootView, aboutUsLayout, goIcp,
          helpAndFeedbackLayout, linearLayout, privacyPolicyLayout, tvOne,
          userServiceAgreementLayout);
    }
    // The message carries the full resource name of the first id that findViewById could not find
    // under the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
