/*
 * Binds the audit_fragment_assistant layout, rooted in a NestedScrollView: two image views, a
 * radio group, five radio buttons, a RecyclerView and a text view. inflate creates the hierarchy
 * and delegates to bind. bind resolves all ten views by id in a fixed order and only then calls
 * the private constructor, so a returned binding has every field set. A layout lacking any of them
 * yields a NullPointerException naming the first missing id.
 */
package com.bytedance.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bytedance.android.R;

public final class AuditFragmentAssistantBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView btnPrev;

  @NonNull
  public final RadioGroup emotionGroup;

  @NonNull
  public final RadioButton rbAngry;

  @NonNull
  public final RadioButton rbBeckon;

  @NonNull
  public final RadioButton rbCalm;

  @NonNull
  public final RadioButton rbHappy;

  @NonNull
  public final RadioButton rbSad;

  @NonNull
  public final RecyclerView rvDate;

  @NonNull
  public final TextView tvCurDate;

  /**
   * Stores the views exactly as bind found them; being private, it is reached only after all ten
   * lookups have succeeded.
   */
  private AuditFragmentAssistantBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView btnNext, @NonNull ImageView btnPrev, @NonNull RadioGroup emotionGroup,
      @NonNull RadioButton rbAngry, @NonNull RadioButton rbBeckon, @NonNull RadioButton rbCalm,
      @NonNull RadioButton rbHappy, @NonNull RadioButton rbSad, @NonNull RecyclerView rvDate,
      @NonNull TextView tvCurDate) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
    this.emotionGroup = emotionGroup;
    this.rbAngry = rbAngry;
    this.rbBeckon = rbBeckon;
    this.rbCalm = rbCalm;
    this.rbHappy = rbHappy;
    this.rbSad = rbSad;
    this.rvDate = rvDate;
    this.tvCurDate = tvCurDate;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AuditFragmentAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment, so no parent layout parameters
    // are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuditFragmentAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater; the root is added below instead, which
    // requires parent to be non-null whenever the flag is true.
    View root = inflater.inflate(R.layout.audit_fragment_assistant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuditFragmentAssistantBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order of lookups decides which id is reported when several are absent; with both rb_calm
    // and rv_date missing, the break happens at rb_calm and only that name appears.
    missingId: {
      id = R.id.btn_next;
      ImageView btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_prev;
      ImageView btnPrev = rootView.findViewById(id);
      if (btnPrev == null) {
        break missingId;
      }

      id = R.id.emotion_group;
      RadioGroup emotionGroup = rootView.findViewById(id);
      if (emotionGroup == null) {
        break missingId;
      }

      // The buttons are searched from the root, not from emotionGroup, so bind does not check that
      // they actually sit inside that group.
      id = R.id.rb_angry;
      RadioButton rbAngry = rootView.findViewById(id);
      if (rbAngry == null) {
        break missingId;
      }

      id = R.id.rb_beckon;
      RadioButton rbBeckon = rootView.findViewById(id);
      if (rbBeckon == null) {
        break missingId;
      }

      id = R.id.rb_calm;
      RadioButton rbCalm = rootView.findViewById(id);
      if (rbCalm == null) {
        break missingId;
      }

      id = R.id.rb_happy;
      RadioButton rbHappy = rootView.findViewById(id);
      if (rbHappy == null) {
        break missingId;
      }

      id = R.id.rb_sad;
      RadioButton rbSad = rootView.findViewById(id);
      if (rbSad == null) {
        break missingId;
      }

      id = R.id.rv_date;
      RecyclerView rvDate = rootView.findViewById(id);
      if (rvDate == null) {
        break missingId;
      }

      id = R.id.tv_cur_date;
      TextView tvCurDate = rootView.findViewById(id);
      if (tvCurDate == null) {
        break missingId;
      }

      // The root must be a NestedScrollView; another root type fails this cast with
      // ClassCastException.
      return new AuditFragmentAssistantBinding((NestedScrollView) rootView, btnNext, btnPrev,
          emotionGroup, rbAngry, rbBeckon, rbCalm, rbHappy, rbSad, rvDate, tvCurDate);
    }
    // id always holds the id whose lookup just returned null, since each assignment comes before
    // its findViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
