/*
 * Holds the views of a merge layout that shows one statistic: a title, a value for each side and a
 * HomeStatProgressView between them. A merge layout has no root of its own, so inflate adds its
 * children straight to the given parent and then binds that parent, which getRoot then returns.
 * bind finds the four views by id below the root and throws on the first one it cannot find.
 */
package com.cylario.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cylario.home.home.views.HomeStatProgressView;

import com.cylario.home.R;

/**
 * View binding of home_double_stat_view, a merge layout: a statistic's title, both teams' values and the bar between them.
 */
public final class HomeDoubleStatViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView firstValue;

  @NonNull
  public final HomeStatProgressView progress;

  @NonNull
  public final TextView secondValue;

  @NonNull
  public final TextView title;

  private HomeDoubleStatViewBinding(@NonNull View rootView, @NonNull TextView firstValue, @NonNull HomeStatProgressView progress, @NonNull TextView secondValue, @NonNull TextView title) {
    this.rootView = rootView;
    this.firstValue = firstValue;
    this.progress = progress;
    this.secondValue = secondValue;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDoubleStatViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A merge layout can only be inflated into a parent, so a null parent is rejected before any
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The children are attached to parent directly, which is why parent, not a new view, is then
    // bound.
    inflater.inflate(R.layout.home_double_stat_view, parent);
    return bind(parent);
  }

  @NonNull
  public static HomeDoubleStatViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when a view is missing, the break leaves id
    // naming that view for the error message.
    missingId: {
      id = R.id.firstValue;
      TextView firstValue = ViewBindings.findChildViewById(rootView, id);
      if (firstValue == null) {
        break missingId;
      }

      id = R.id.progress;
      HomeStatProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.secondValue;
      TextView secondValue = ViewBindings.findChildViewById(rootView, id);
      if (secondValue == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new HomeDoubleStatViewBinding(rootView, firstValue, progress, secondValue, title);
    }
    // The id is turned into its resource name; lookups run firstValue, progress, secondValue,
    // title, so the first missing one in that order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
