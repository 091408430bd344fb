/*
 * Turns the activity_main layout into typed view references. inflate builds the view tree, and
 * bind looks up each required child by id. bind then either returns a binding holding those
 * children or throws, naming the missing id. The root view is cast to WindowInsetsFrameLayout and
 * stored twice, as rootView for getRoot and as mainContainer, so the layout's top element must be
 * that type and both fields point at the same object.
 */
package com.cylario.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylario.home.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galvimex.coreui.views.WindowInsetsFrameLayout;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final WindowInsetsFrameLayout rootView;

  @NonNull
  public final WindowInsetsFrameLayout mainContainer;

  @NonNull
  public final FloatingActionButton radioFab;

  private ActivityMainBinding(@NonNull WindowInsetsFrameLayout rootView,
      @NonNull WindowInsetsFrameLayout mainContainer, @NonNull FloatingActionButton radioFab) {
    this.rootView = rootView;
    this.mainContainer = mainContainer;
    this.radioFab = radioFab;
  }

  @Override
  @NonNull
  public WindowInsetsFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false creates the root without any parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; it is added afterwards by hand, so the returned
    // root is always the inflated view. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of another type fails with ClassCastException
    // instead of the missing-view message.
    WindowInsetsFrameLayout mainContainer = (WindowInsetsFrameLayout) rootView;

    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.radioFab;
      FloatingActionButton radioFab = ViewBindings.findChildViewById(rootView, id);
      if (radioFab == null) {
        break missingId;
      }

      return new ActivityMainBinding((WindowInsetsFrameLayout) rootView, mainContainer, radioFab);
    }
    // getResourceName turns the int id into its readable resource name so the exception says which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
