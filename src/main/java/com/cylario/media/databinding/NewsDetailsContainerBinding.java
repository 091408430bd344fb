/*
 * Binds a layout whose root is itself the article ViewPager, so no child lookup is needed and no
 * missing id can be reported.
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
 * Holds the views of news_details_container: the article pager.
 */
public final class NewsDetailsContainerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPager;

  private NewsDetailsContainerBinding(@NonNull View rootView, @NonNull androidx.viewpager.widget.ViewPager viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsDetailsContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsDetailsContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching; addView below attaches only when asked.
    View root = inflater.inflate(R.layout.news_details_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast throws ClassCastException if the root isn't a ViewPager; otherwise rootView and
   * viewPager are the same object.
   */
  @NonNull
  public static NewsDetailsContainerBinding bind(@NonNull View rootView) {
    // The root is the pager.
    return new NewsDetailsContainerBinding(rootView, (androidx.viewpager.widget.ViewPager) rootView);
  }
}
