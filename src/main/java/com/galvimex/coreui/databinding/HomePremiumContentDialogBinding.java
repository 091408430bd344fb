/*
 * Gives typed access to the premium content dialog layout's root and its login, register and close
 * views. inflate builds the tree and hands it to bind, which finds the three views by id in that
 * order and fails on the first one missing.
 */
package com.galvimex.coreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvimex.coreui.R;

/**
 * Typed handles for the views of home_premium_content_dialog that the code uses.
 */
public final class HomePremiumContentDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View login;

  @NonNull
  public final View register;

  @NonNull
  public final View close;

  private HomePremiumContentDialogBinding(@NonNull LinearLayout rootView, @NonNull View login, @NonNull View register, @NonNull View close) {
    this.rootView = rootView;
    this.login = login;
    this.register = register;
    this.close = close;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePremiumContentDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, so layout params still come from parent while the root is added only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.home_premium_content_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePremiumContentDialogBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // The lookups run login, then register, then close; if login and close are both missing,
      // only login is reported.
      id = R.id.login;
      View login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.register;
      View register = ViewBindings.findChildViewById(rootView, id);
      if (register == null) {
        break missingId;
      }

      id = R.id.close;
      View close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws.
      return new HomePremiumContentDialogBinding((LinearLayout) rootView, login, register, close);
    }
    // Turns the numeric id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
