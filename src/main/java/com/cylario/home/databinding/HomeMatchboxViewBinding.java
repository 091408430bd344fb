/*
 * Holds the views of home_matchbox_view: a ViewPager, its PagerDotsView indicator and a
 * ContainerView. inflate builds the layout and passes its top view to bind. bind looks each view
 * up by id below that root and throws on the first one it cannot find. The binding only keeps
 * these references and adds no behaviour.
 */
package com.cylario.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.cylario.home.home.views.PagerDotsView;
import com.galvimex.components.views2.base.container.ContainerView;

import com.cylario.home.R;

/**
 * View binding of home_matchbox_view: the pages of matches and their dots, in a container with a loader and an error page.
 */
public final class HomeMatchboxViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final PagerDotsView circlePagerIndicator;

  @NonNull
  public final ContainerView container;

  @NonNull
  public final ViewPager viewPager;

  private HomeMatchboxViewBinding(@NonNull View rootView, @NonNull PagerDotsView circlePagerIndicator, @NonNull ContainerView container, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.circlePagerIndicator = circlePagerIndicator;
    this.container = container;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMatchboxViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached view with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMatchboxViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching, then adding the view by hand, keeps root as the layout's own
    // top view, which is the view bind expects; inflating with attachment would return the parent.
    View root = inflater.inflate(R.layout.home_matchbox_view, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMatchboxViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor to the error, with id
    // still holding the missing view.
    missingId: {
      id = R.id.circlePagerIndicator;
      PagerDotsView circlePagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circlePagerIndicator == null) {
        break missingId;
      }

      id = R.id.container;
      ContainerView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new HomeMatchboxViewBinding(rootView, circlePagerIndicator, container, viewPager);
    }
    // Lookups run circlePagerIndicator, container, viewPager, so the exception names only the
    // first missing one in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
