/*
 * Binds the home_standings_view layout, whose root is a ContainerView, to typed fields for its
 * header and recycler. inflate creates the layout detached, optionally adds it to parent, then
 * bind checks both child ids and builds the binding. container and rootView end up as the same
 * object.
 */
package com.cylario.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylario.home.R;
import com.cylario.home.home.views.StandingsHeaderView;
import com.galvimex.components.views2.base.container.ContainerView;

public final class HomeStandingsViewBinding implements ViewBinding {
  @NonNull
  private final ContainerView rootView;

  @NonNull
  public final ContainerView container;

  @NonNull
  public final StandingsHeaderView header;

  @NonNull
  public final RecyclerView recycler;

  private HomeStandingsViewBinding(@NonNull ContainerView rootView,
      @NonNull ContainerView container, @NonNull StandingsHeaderView header,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.container = container;
    this.header = header;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeStandingsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeStandingsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so inflate returns the layout's own root rather than parent;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.home_standings_view, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeStandingsViewBinding bind(@NonNull View rootView) {
    // Keeps the id of the first missing view so the error can name it.
    int id;
    missingId: {
      // The cast throws ClassCastException if rootView is not a ContainerView.
      ContainerView container = (ContainerView) rootView;

      id = R.id.header;
      StandingsHeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Passes the same cast object as both rootView and container.
      return new HomeStandingsViewBinding((ContainerView) rootView, container, header, recycler);
    }
    // Reached only by a break; id is the first of header and recycler found missing, e.g.
    // R.id.recycler when only the header exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
