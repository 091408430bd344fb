/*
 * Wraps the news_details_item layout in a typed holder whose only child is the article view.
 * inflate builds the view tree, adds it to the parent only on request, and passes the layout's own
 * root to bind. bind looks up the required child and throws if it is absent.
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
 * Holds the views of news_details_item: one article page.
 */
public final class NewsDetailsItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final com.cylario.media.news.details.item.NewsDetailItemView newsDetails;

  private NewsDetailsItemBinding(@NonNull View rootView, @NonNull com.cylario.media.news.details.item.NewsDetailItemView newsDetails) {
    this.rootView = rootView;
    this.newsDetails = newsDetails;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsDetailsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still gives the root layout params from parent, and it
    // returns the layout's root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.news_details_item, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since the nullable parent is used here
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsDetailsItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup leave through one shared error path, with id
    // still holding the resource that was tried.
    missingId: {
      id = R.id.newsDetails;
      com.cylario.media.news.details.item.NewsDetailItemView newsDetails = ViewBindings.findChildViewById(rootView, id);
      if (newsDetails == null) {
        break missingId;
      }

      return new NewsDetailsItemBinding(rootView, newsDetails);
    }
    // getResourceName turns the failed id into its package:type/name form, so the message names
    // the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
