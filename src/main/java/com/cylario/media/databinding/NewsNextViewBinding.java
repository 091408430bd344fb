/*
 * Wraps the news_next_view layout in a typed holder for the next article's image and title. Unlike
 * the other bindings here, inflate demands a parent and always attaches the layout into it. It
 * then binds against the parent itself, so getRoot returns the host view rather than a root of the
 * layout's own.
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
 * Holds the views of news_next_view, merged into NextNewsView: the next article image and title.
 */
public final class NewsNextViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final android.widget.ImageView newsImage;

  @NonNull
  public final android.widget.TextView title;

  private NewsNextViewBinding(@NonNull View rootView, @NonNull android.widget.ImageView newsImage, @NonNull android.widget.TextView title) {
    this.rootView = rootView;
    this.newsImage = newsImage;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsNextViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so a null parent is rejected here with the argument's
    // name before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate adds the layout's children to parent and
    // returns parent. That is why bind is then given parent: both views are found among its
    // children.
    inflater.inflate(R.layout.news_next_view, parent);
    return bind(parent);
  }

  @NonNull
  public static NewsNextViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.newsImage;
      android.widget.ImageView newsImage = ViewBindings.findChildViewById(rootView, id);
      if (newsImage == null) {
        break missingId;
      }

      id = R.id.title;
      android.widget.TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new NewsNextViewBinding(rootView, newsImage, title);
    }
    // The first id that failed is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
