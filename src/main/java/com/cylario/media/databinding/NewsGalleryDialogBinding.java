/*
 * Wraps the news_gallery_dialog layout in a typed holder for a photo pager, a text counter inside
 * its container, a description, and close and share views. inflate builds the tree, adds it to the
 * parent only on request, and passes the layout root to bind. bind resolves the six required
 * children in the order they are declared and throws on the first one missing, naming its
 * resource.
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
 * Holds the views of news_gallery_dialog: the photo pager, counter, description, close and share.
 */
public final class NewsGalleryDialogBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * A plain View, so any widget with this id is accepted and a click listener is all a caller can
   * rely on.
   */
  @NonNull
  public final android.view.View close;

  @NonNull
  public final android.widget.TextView description;

  @NonNull
  public final android.widget.FrameLayout indicatorContainer;

  /**
   * Declared with the coreui pager type, so a different pager class under this id fails the cast
   * in bind.
   */
  @NonNull
  public final com.galvimex.coreui.views.HackyViewPager pager;

  /**
   * A plain View like close, reachable only through View members.
   */
  @NonNull
  public final android.view.View share;

  @NonNull
  public final android.widget.TextView textIndicator;

  private NewsGalleryDialogBinding(@NonNull View rootView, @NonNull android.view.View close, @NonNull android.widget.TextView description, @NonNull android.widget.FrameLayout indicatorContainer, @NonNull com.galvimex.coreui.views.HackyViewPager pager, @NonNull android.view.View share, @NonNull android.widget.TextView textIndicator) {
    this.rootView = rootView;
    this.close = close;
    this.description = description;
    this.indicatorContainer = indicatorContainer;
    this.pager = pager;
    this.share = share;
    this.textIndicator = textIndicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsGalleryDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsGalleryDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's own root is returned rather than the parent, because attach is false here.
    View root = inflater.inflate(R.layout.news_gallery_dialog, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true would throw here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsGalleryDialogBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null jumps past the constructor to the shared error path.
    missingId: {
      id = R.id.close;
      android.view.View close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.description;
      android.widget.TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.indicatorContainer;
      android.widget.FrameLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.pager;
      // The lookup is generic, so the cast to the pager type happens on this assignment.
      com.galvimex.coreui.views.HackyViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.share;
      android.view.View share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.textIndicator;
      android.widget.TextView textIndicator = ViewBindings.findChildViewById(rootView, id);
      if (textIndicator == null) {
        break missingId;
      }

      // Reached only once all six views were found.
      return new NewsGalleryDialogBinding(rootView, close, description, indicatorContainer, pager, share, textIndicator);
    }
    // id still holds the resource whose lookup failed, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
