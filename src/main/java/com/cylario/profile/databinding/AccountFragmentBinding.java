/*
 * Holds the app bar, scrim, user-name and log-out views of an inflated account_fragment. inflate
 * hands the new view to bind, which looks each view up by id in that order and builds the binding
 * only when all four are found.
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
import com.google.android.material.appbar.AppBarLayout;

import com.cylario.profile.R;

/**
 * View binding of account_fragment: the account's header (name, log-out) over its tabs.
 */
public final class AccountFragmentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final View scrim;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView logout;

  private AccountFragmentBinding(@NonNull View rootView, @NonNull AppBarLayout appBar, @NonNull View scrim, @NonNull TextView userName, @NonNull TextView logout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.scrim = scrim;
    this.userName = userName;
    this.logout = logout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching, then added to the parent only when attachToParent is true; a
    // null parent must come with false, or addView throws.
    View root = inflater.inflate(R.layout.account_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the first missing view: with appBar
    // found and scrim missing, the message names the scrim's full resource name, and userName and
    // logout are never looked up.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) break missingId;
      id = R.id.scrim;
      View scrim = ViewBindings.findChildViewById(rootView, id);
      if (scrim == null) break missingId;
      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) break missingId;
      id = R.id.logout;
      TextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) break missingId;
      return new AccountFragmentBinding(rootView, appBar, scrim, userName, logout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
