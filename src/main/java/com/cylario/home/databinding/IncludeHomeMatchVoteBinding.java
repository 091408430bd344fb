/*
 * Wraps the root and two required text views of an inflated layout. bind checks that both children
 * exist and returns a holder with them and the root. The inflate methods create the layout first
 * and then call bind. A child that cannot be found ends bind with a NullPointerException naming
 * its ID.
 */
package com.cylario.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylario.home.R;

/**
 * View binding of include_home_match_vote: the man-of-the-match vote box of the match header, with its leader.
 */
public final class IncludeHomeMatchVoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chooseMotm;

  @NonNull
  public final TextView manOfTheMatch;

  private IncludeHomeMatchVoteBinding(@NonNull LinearLayout rootView, @NonNull TextView chooseMotm, @NonNull TextView manOfTheMatch) {
    this.rootView = rootView;
    this.chooseMotm = chooseMotm;
    this.manOfTheMatch = manOfTheMatch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeHomeMatchVoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeHomeMatchVoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, because inflating with attachment returns the parent. Adding the
    // view by hand lets bind receive the layout's own root. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.include_home_match_vote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeHomeMatchVoteBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being searched, so after a break it names the child that was not
    // found; for example, manOfTheMatch when only chooseMotm exists.
    missingId: {
      id = R.id.chooseMotm;
      TextView chooseMotm = ViewBindings.findChildViewById(rootView, id);
      if (chooseMotm == null) {
        break missingId;
      }

      id = R.id.manOfTheMatch;
      TextView manOfTheMatch = ViewBindings.findChildViewById(rootView, id);
      if (manOfTheMatch == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new IncludeHomeMatchVoteBinding((LinearLayout) rootView, chooseMotm, manOfTheMatch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
