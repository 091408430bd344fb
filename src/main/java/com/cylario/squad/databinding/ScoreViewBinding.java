/*
 * Binds the score_view layout's six TextViews: both team scores, two won markers, a penalty text
 * and a separator. Unlike the other bindings, inflate puts the layout directly into the given
 * parent and then binds the parent itself. getRoot therefore returns that parent rather than a
 * newly inflated view. bind checks the six ids in a fixed order and throws on the first one
 * absent.
 */
package com.cylario.squad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylario.squad.R;

public final class ScoreViewBinding implements ViewBinding {
  /**
   * The view that bind searched; after inflate this is the caller's parent, not a separate root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView awayTeamScore;

  @NonNull
  public final TextView homeTeamScore;

  @NonNull
  public final TextView isAwayTeamWon;

  @NonNull
  public final TextView isHomeTeamWon;

  @NonNull
  public final TextView penalty;

  @NonNull
  public final TextView separator;

  private ScoreViewBinding(@NonNull View rootView, @NonNull TextView awayTeamScore,
      @NonNull TextView homeTeamScore, @NonNull TextView isAwayTeamWon,
      @NonNull TextView isHomeTeamWon, @NonNull TextView penalty, @NonNull TextView separator) {
    this.rootView = rootView;
    this.awayTeamScore = awayTeamScore;
    this.homeTeamScore = homeTeamScore;
    this.isAwayTeamWon = isAwayTeamWon;
    this.isHomeTeamWon = isHomeTeamWon;
    this.penalty = penalty;
    this.separator = separator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check, since @NonNull is not enforced at runtime; the exception message is just the
    // parameter name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so the TextViews become
    // descendants of parent and bind(parent) can find them.
    inflater.inflate(R.layout.score_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ScoreViewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a null result leaves it on that view: with the first
    // four found and penalty absent, penalty is reported.
    missingId: {
      id = R.id.awayTeamScore;
      TextView awayTeamScore = ViewBindings.findChildViewById(rootView, id);
      if (awayTeamScore == null) {
        break missingId;
      }

      id = R.id.homeTeamScore;
      TextView homeTeamScore = ViewBindings.findChildViewById(rootView, id);
      if (homeTeamScore == null) {
        break missingId;
      }

      id = R.id.isAwayTeamWon;
      TextView isAwayTeamWon = ViewBindings.findChildViewById(rootView, id);
      if (isAwayTeamWon == null) {
        break missingId;
      }

      id = R.id.isHomeTeamWon;
      TextView isHomeTeamWon = ViewBindings.findChildViewById(rootView, id);
      if (isHomeTeamWon == null) {
        break missingId;
      }

      id = R.id.penalty;
      TextView penalty = ViewBindings.findChildViewById(rootView, id);
      if (penalty == null) {
        break missingId;
      }

      id = R.id.separator;
      TextView separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new ScoreViewBinding(rootView, awayTeamScore, homeTeamScore, isAwayTeamWon,
          isHomeTeamWon, penalty, separator);
    }
    // Resolves the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
