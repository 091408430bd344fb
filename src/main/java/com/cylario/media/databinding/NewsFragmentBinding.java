/*
 * Wraps the news_fragment layout in a typed holder for its app bar, collapsing toolbar, header,
 * news view, tab strip, toolbar and view pager. Callers either inflate the layout, optionally
 * adding it to a parent, or hand an existing root to bind. bind resolves the seven required
 * children one at a time in a fixed order and stops at the first absent one. The exception
 * therefore names only that id, even when later ones are missing too.
 */
package com.cylario.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cylario.media.R;

/**
 * Holds the views of news_fragment: the top article header, the category tabs and their pager.
 */
public final class NewsFragmentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBar;

  @NonNull
  public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;

  /**
   * Typed as plain View, so only View members are reachable without a cast.
   */
  @NonNull
  public final android.view.View header;

  @NonNull
  public final com.cylario.media.news.flow.NewsView newsView;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  /**
   * Also a plain View, so any widget in the layout under this id satisfies the lookup.
   */
  @NonNull
  public final android.view.View toolbar;

  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPager;

  private NewsFragmentBinding(@NonNull View rootView, @NonNull com.google.android.material.appbar.AppBarLayout appBar, @NonNull com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar, @NonNull android.view.View header, @NonNull com.cylario.media.news.flow.NewsView newsView, @NonNull com.google.android.material.tabs.TabLayout tabLayout, @NonNull android.view.View toolbar, @NonNull androidx.viewpager.widget.ViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.header = header;
    this.newsView = newsView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the layout's own root comes back; adding it to parent is done by the
    // next step instead.
    View root = inflater.inflate(R.layout.news_fragment, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must not be null, because it is dereferenced without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below breaks to the same error path, so adding a view means adding its own id
    // assignment, lookup and null check in this block.
    missingId: {
      id = R.id.appBar;
      // findChildViewById returns null when no child carries the id. If a view does carry it but
      // has another type, the assignment fails with a ClassCastException instead of reaching the
      // error path.
      com.google.android.material.appbar.AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.header;
      android.view.View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.newsView;
      com.cylario.media.news.flow.NewsView newsView = ViewBindings.findChildViewById(rootView, id);
      if (newsView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      com.google.android.material.tabs.TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      android.view.View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      androidx.viewpager.widget.ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all seven lookups have returned a view.
      return new NewsFragmentBinding(rootView, appBar, collapsingToolbar, header, newsView, tabLayout, toolbar, viewPager);
    }
    // id is the last one assigned before the break. For example, a layout without the tab strip
    // reports the tabLayout id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
