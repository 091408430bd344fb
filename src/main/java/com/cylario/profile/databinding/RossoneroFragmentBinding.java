/*
 * Holds the card and no-card screens, the card number and validity texts, and the buy, link, renew
 * and remove controls of an inflated rossonero_fragment. bind looks up the eight views by id in a
 * fixed order and builds the binding only when all of them are found. inflate adds the new view to
 * the parent itself when asked, then calls bind.
 */
package com.cylario.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.TextView;

import com.cylario.profile.R;

/**
 * View binding of rossonero_fragment: the membership card, or the way to get one.
 */
public final class RossoneroFragmentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View noCardScreen;

  @NonNull
  public final View cardScreen;

  @NonNull
  public final TextView cardNumber;

  @NonNull
  public final TextView cardValidity;

  @NonNull
  public final View buyCard;

  @NonNull
  public final View linkCard;

  @NonNull
  public final View renewCard;

  @NonNull
  public final View remove;

  /**
   * Only bind calls this, after every lookup has succeeded, so none of the stored views is null.
   */
  private RossoneroFragmentBinding(@NonNull View rootView, @NonNull View noCardScreen, @NonNull View cardScreen, @NonNull TextView cardNumber, @NonNull TextView cardValidity, @NonNull View buyCard, @NonNull View linkCard, @NonNull View renewCard, @NonNull View remove) {
    this.rootView = rootView;
    this.noCardScreen = noCardScreen;
    this.cardScreen = cardScreen;
    this.cardNumber = cardNumber;
    this.cardValidity = cardValidity;
    this.buyCard = buyCard;
    this.linkCard = linkCard;
    this.renewCard = renewCard;
    this.remove = remove;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RossoneroFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind searches the new root rather than the parent;
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.rossonero_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RossoneroFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup and breaks at the first null, so later views are never
    // searched: with cardNumber missing, the exception names cardNumber even if cardValidity and
    // the rest are missing too.
    missingId: {
      id = R.id.noCardScreen;
      View noCardScreen = ViewBindings.findChildViewById(rootView, id);
      if (noCardScreen == null) break missingId;
      id = R.id.cardScreen;
      View cardScreen = ViewBindings.findChildViewById(rootView, id);
      if (cardScreen == null) break missingId;
      id = R.id.cardNumber;
      TextView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) break missingId;
      id = R.id.cardValidity;
      TextView cardValidity = ViewBindings.findChildViewById(rootView, id);
      if (cardValidity == null) break missingId;
      id = R.id.buyCard;
      View buyCard = ViewBindings.findChildViewById(rootView, id);
      if (buyCard == null) break missingId;
      id = R.id.linkCard;
      View linkCard = ViewBindings.findChildViewById(rootView, id);
      if (linkCard == null) break missingId;
      id = R.id.renewCard;
      View renewCard = ViewBindings.findChildViewById(rootView, id);
      if (renewCard == null) break missingId;
      id = R.id.remove;
      View remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) break missingId;
      return new RossoneroFragmentBinding(rootView, noCardScreen, cardScreen, cardNumber, cardValidity, buyCard, linkCard, renewCard, remove);
    }
    // getResourceName turns the missing id into its full package:type/name form for the message;
    // this runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
