/*
 * Wraps an inflated include_home_match_vote_results view tree in typed fields. Each inflate
 * overload creates the views and passes the root to bind. bind looks up each required child by id
 * and builds the binding only when every one is found; otherwise it throws, naming the first id it
 * could not find.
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
 * View binding of include_home_match_vote_results: the man of the match once the vote is closed, and the button to buy his jersey.
 */
public final class IncludeHomeMatchVoteResultsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buyJersey;

  @NonNull
  public final TextView winner;

  private IncludeHomeMatchVoteResultsBinding(@NonNull LinearLayout rootView, @NonNull TextView buyJersey, @NonNull TextView winner) {
    this.rootView = rootView;
    this.buyJersey = buyJersey;
    this.winner = winner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeHomeMatchVoteResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeHomeMatchVoteResultsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params, and the view is
    // attached by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.include_home_match_vote_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeHomeMatchVoteResultsBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so a break reports exactly the absent child; a
    // missing winner, for example, puts winner's full resource name in the message.
    missingId: {
      id = R.id.buyJersey;
      TextView buyJersey = ViewBindings.findChildViewById(rootView, id);
      if (buyJersey == null) {
        break missingId;
      }

      id = R.id.winner;
      TextView winner = ViewBindings.findChildViewById(rootView, id);
      if (winner == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new IncludeHomeMatchVoteResultsBinding((LinearLayout) rootView, buyJersey, winner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
