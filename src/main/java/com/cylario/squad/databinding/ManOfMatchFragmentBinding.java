/*
 * Wraps an inflated man_of_match_fragment layout and exposes its CoordinatorLayout root and nine
 * child views as final fields. Both inflate methods end in bind, and callers can also pass bind a
 * view that is already inflated. bind looks up each view by id in a fixed order and throws on the
 * first one it cannot find. The private constructor is reached only after every lookup succeeds,
 * and it sets each field once.
 */
package com.cylario.squad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cylario.squad.R;
import com.cylario.squad.matchcenter.flow.MatchView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Holds the views of man_of_match_fragment: the collapsing match header and the sponsor over the list of candidates.
 */
public final class ManOfMatchFragmentBinding implements ViewBinding {
  /**
   * Kept private, but getRoot returns it with its exact type, so callers can use CoordinatorLayout
   * methods without a cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final View background;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final MatchView matchView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout sponsor;

  @NonNull
  public final ImageView sponsorLogo;

  @NonNull
  public final RecyclerView recyclerView;

  private ManOfMatchFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull View background,
      @NonNull FrameLayout header,
      @NonNull MatchView matchView,
      @NonNull Toolbar toolbar,
      @NonNull LinearLayout sponsor,
      @NonNull ImageView sponsorLogo,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.background = background;
    this.header = header;
    this.matchView = matchView;
    this.toolbar = toolbar;
    this.sponsor = sponsor;
    this.sponsorLogo = sponsorLogo;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a container and is not
   * attached to anything.
   */
  @NonNull
  public static ManOfMatchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManOfMatchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given. The parent still supplies layout
    // params for the root, and attaching is done by hand below, so the inflated root is what
    // reaches bind, not the parent.
    View root = inflater.inflate(R.layout.man_of_match_fragment, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManOfMatchFragmentBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it still names the view that was
    // missing.
    int id;
    // Every null lookup breaks out of this labeled block. The return at its end is reached only
    // when all nine views exist, and the lookups run in field order, so the first missing view
    // decides the error.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.matchView;
      MatchView matchView = ViewBindings.findChildViewById(rootView, id);
      if (matchView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.sponsor;
      LinearLayout sponsor = ViewBindings.findChildViewById(rootView, id);
      if (sponsor == null) {
        break missingId;
      }

      id = R.id.sponsorLogo;
      ImageView sponsorLogo = ViewBindings.findChildViewById(rootView, id);
      if (sponsorLogo == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout. A layout with any other root type fails here with a
      // ClassCastException.
      return new ManOfMatchFragmentBinding((CoordinatorLayout) rootView, appBar, collapsingToolbar, background, header, matchView, toolbar, sponsor, sponsorLogo, recyclerView);
    }
    // Reached only through a break. For example, if the sponsor row is absent, id is still
    // R.id.sponsor, and the exception message ends with the full resource name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
