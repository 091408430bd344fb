/*
 * Gives typed access to the fake screen layout's root, its screen name text and its background
 * view. inflate builds the tree, and bind finds both views by id, failing with the resource name
 * of the first one missing.
 */
package com.galvimex.coreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvimex.coreui.R;

/**
 * Typed handles for the views of fragment_fake that the code uses.
 */
public final class FragmentFakeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView screenName;

  @NonNull
  public final View background;

  private FragmentFakeBinding(@NonNull FrameLayout rootView, @NonNull TextView screenName, @NonNull View background) {
    this.rootView = rootView;
    this.screenName = screenName;
    this.background = background;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFakeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching; the root joins parent only when attachToParent is true, and bind
    // runs on it either way.
    View root = inflater.inflate(R.layout.fragment_fake, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFakeBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // screenName is looked up first, so when both views are missing the error names screenName.
      id = R.id.screenName;
      TextView screenName = ViewBindings.findChildViewById(rootView, id);
      if (screenName == null) {
        break missingId;
      }

      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new FragmentFakeBinding((FrameLayout) rootView, screenName, background);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the id's full resource name, in the package:type/name form that
    // Resources returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
