/*
 * Finds the loader view in an inflated account_container_fragment and holds it with the root.
 * inflate always goes through bind, which throws when the loader is not found.
 */
package com.cylario.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylario.profile.R;

/**
 * View binding of account_container_fragment: the account screen's frame: its content container, toolbar and loader.
 */
public final class AccountContainerFragmentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View loader;

  private AccountContainerFragmentBinding(@NonNull View rootView, @NonNull View loader) {
    this.rootView = rootView;
    this.loader = loader;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountContainerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached and added by hand, so a null parent is only allowed when attachToParent
    // is false.
    View root = inflater.inflate(R.layout.account_container_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountContainerFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block runs the single lookup; breaking out leaves id on the view that was not
    // found, and its resource name goes into the NullPointerException.
    missingId: {
      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) break missingId;
      return new AccountContainerFragmentBinding(rootView, loader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
