/*
 * Holds direct references to the views of the player_details_header layout, found once so callers
 * can reach them as fields. inflate builds the view tree and hands it to bind. bind looks up each
 * required child by id in a fixed order and either returns a binding holding all of them or throws
 * for the first id it could not find. The binding keeps no other state and sets no content itself.
 */
package com.cylario.squad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cylario.squad.R;

/**
 * The player details header: photo, names, shirt number, the season's matches, goals and assists, the jersey button.
 */
public final class PlayerDetailsHeaderBinding implements ViewBinding {
  /**
   * The inflated root, which bind casts to FrameLayout; a root of another type makes bind throw
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View header;

  @NonNull
  public final ImageView playerImage;

  @NonNull
  public final TextView firstName;

  @NonNull
  public final TextView secondName;

  @NonNull
  public final TextView number;

  @NonNull
  public final View headerStats;

  @NonNull
  public final TextView matches;

  @NonNull
  public final TextView goals;

  @NonNull
  public final TextView assists;

  @NonNull
  public final View buyJerseyButton;

  @NonNull
  public final View downArrow;

  private PlayerDetailsHeaderBinding(@NonNull FrameLayout rootView, @NonNull View header, @NonNull ImageView playerImage, @NonNull TextView firstName, @NonNull TextView secondName, @NonNull TextView number, @NonNull View headerStats, @NonNull TextView matches, @NonNull TextView goals, @NonNull TextView assists, @NonNull View buyJerseyButton, @NonNull View downArrow) {
    this.rootView = rootView;
    this.header = header;
    this.playerImage = playerImage;
    this.firstName = firstName;
    this.secondName = secondName;
    this.number = number;
    this.headerStats = headerStats;
    this.matches = matches;
    this.goals = goals;
    this.assists = assists;
    this.buyJerseyButton = buyJerseyButton;
    this.downArrow = downArrow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the inflated view itself is returned rather than the parent,
    // then adds it by hand when asked; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.player_details_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerDetailsHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before searching, so after a break the id still names the
    // view that was missing; the block is left only by a break, since its last statement returns.
    missingId: {
      id = R.id.header;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself, and returns null when nothing matches.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.playerImage;
      ImageView playerImage = ViewBindings.findChildViewById(rootView, id);
      if (playerImage == null) {
        break missingId;
      }

      id = R.id.firstName;
      TextView firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.secondName;
      TextView secondName = ViewBindings.findChildViewById(rootView, id);
      if (secondName == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.headerStats;
      View headerStats = ViewBindings.findChildViewById(rootView, id);
      if (headerStats == null) {
        break missingId;
      }

      id = R.id.matches;
      TextView matches = ViewBindings.findChildViewById(rootView, id);
      if (matches == null) {
        break missingId;
      }

      id = R.id.goals;
      TextView goals = ViewBindings.findChildViewById(rootView, id);
      if (goals == null) {
        break missingId;
      }

      id = R.id.assists;
      TextView assists = ViewBindings.findChildViewById(rootView, id);
      if (assists == null) {
        break missingId;
      }

      id = R.id.buyJerseyButton;
      View buyJerseyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyJerseyButton == null) {
        break missingId;
      }

      id = R.id.downArrow;
      View downArrow = ViewBindings.findChildViewById(rootView, id);
      if (downArrow == null) {
        break missingId;
      }

      return new PlayerDetailsHeaderBinding((FrameLayout) rootView, header, playerImage, firstName, secondName, number, headerStats, matches, goals, assists, buyJerseyButton, downArrow);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing goals
    // view is reported by that name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
