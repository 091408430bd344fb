/*
 * Turns the fragment_main layout into typed references: a DrawerLayout root holding a
 * DrawerMenuView and a FragmentContainerView used as the navigation host. inflate builds the tree
 * and passes it to bind. bind checks both children by id and returns a binding, or throws a
 * NullPointerException naming the first id it could not find. The root is stored twice, as
 * rootView for getRoot and as the public drawer field, so both refer to the same DrawerLayout.
 */
package com.cylario.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylario.home.R;
import com.cylario.home.menu.DrawerMenuView;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final DrawerMenuView drawerMenuView;

  @NonNull
  public final FragmentContainerView navHostContainer;

  private FragmentMainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawer,
      @NonNull DrawerMenuView drawerMenuView, @NonNull FragmentContainerView navHostContainer) {
    this.rootView = rootView;
    this.drawer = drawer;
    this.drawerMenuView = drawerMenuView;
    this.navHostContainer = navHostContainer;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater; the manual addView below does it, so the
    // returned binding always wraps the inflated root.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    // A true attachToParent with a null parent fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // The cast happens before either lookup, so a root of another type throws
      // ClassCastException, not the missing-view message.
      DrawerLayout drawer = (DrawerLayout) rootView;

      id = R.id.drawerMenuView;
      DrawerMenuView drawerMenuView = ViewBindings.findChildViewById(rootView, id);
      if (drawerMenuView == null) {
        break missingId;
      }

      // The resource id is nav_host_container even though the field is named navHostContainer;
      // renaming one does not rename the other.
      id = R.id.nav_host_container;
      FragmentContainerView navHostContainer = ViewBindings.findChildViewById(rootView, id);
      if (navHostContainer == null) {
        break missingId;
      }

      return new FragmentMainBinding((DrawerLayout) rootView, drawer, drawerMenuView,
          navHostContainer);
    }
    // The int id is converted to its resource name so the error states which child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
