/*
 * View binding for the rankings layout. Inflate builds the layout and hands it to bind, which
 * finds the tab strip, the pager and the competition spinner by id and keeps them with the root.
 * If a view is not found, the search ends with an exception naming its id.
 */
package com.cylario.squad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.cylario.squad.R;
import com.google.android.material.tabs.TabLayout;

/**
 * The calendar and standings screen: the competition picker over the calendar and standings pages.
 */
public final class FragmentRankingsBinding implements ViewBinding {
  /**
   * The field is typed as LinearLayout, so getRoot returns the layout's root without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final Spinner competitionsSelector;

  private FragmentRankingsBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager, @NonNull Spinner competitionsSelector) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.competitionsSelector = competitionsSelector;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRankingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated without attaching and then added by hand when asked, so bind receives
    // the layout root itself.
    View root = inflater.inflate(R.layout.fragment_rankings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankingsBinding bind(@NonNull View rootView) {
    // This is set before each lookup, so when a view is missing it still holds that view's id.
    int id;
    // A break here skips the construction and jumps to the exception.
    missingId: {
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.competitionsSelector;
      Spinner competitionsSelector = ViewBindings.findChildViewById(rootView, id);
      if (competitionsSelector == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root fails this cast.
      return new FragmentRankingsBinding((LinearLayout) rootView, tabLayout, viewPager, competitionsSelector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
