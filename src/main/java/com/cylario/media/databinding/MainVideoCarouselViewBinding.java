/*
 * Holds final references to the five child views of the main_video_carousel_view layout. inflate
 * adds the layout's views to a given parent and binds from that parent, while bind on its own
 * works on views already in place. bind looks up each view by ID and builds the holder only when
 * all five are found; otherwise it throws, so no field of a returned instance is null.
 */
package com.cylario.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylario.media.R;
import com.cylario.media.video.main.view.VideoScrollIndicatorView;

public final class MainVideoCarouselViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView carouselRecycler;

  @NonNull
  public final VideoScrollIndicatorView scrollIndicator;

  @NonNull
  public final TextView seeMore;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView title;

  private MainVideoCarouselViewBinding(@NonNull View rootView,
      @NonNull RecyclerView carouselRecycler, @NonNull VideoScrollIndicatorView scrollIndicator,
      @NonNull TextView seeMore, @NonNull View separator, @NonNull TextView title) {
    this.rootView = rootView;
    this.carouselRecycler = carouselRecycler;
    this.scrollIndicator = scrollIndicator;
    this.seeMore = seeMore;
    this.separator = separator;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MainVideoCarouselViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With no attach flag, a non-null parent makes LayoutInflater attach the new views to it, so
    // bind searches from parent rather than from a returned view.
    inflater.inflate(R.layout.main_video_carousel_view, parent);
    return bind(parent);
  }

  @NonNull
  public static MainVideoCarouselViewBinding bind(@NonNull View rootView) {
    // id holds the first view ID that could not be found.
    int id;
    // id is set before each lookup, so breaking out at any step leaves that step's ID for the
    // error message. Lookups run in a fixed order, and only the first missing view is reported.
    missingId: {
      id = R.id.carouselRecycler;
      RecyclerView carouselRecycler = ViewBindings.findChildViewById(rootView, id);
      if (carouselRecycler == null) {
        break missingId;
      }

      id = R.id.scrollIndicator;
      VideoScrollIndicatorView scrollIndicator = ViewBindings.findChildViewById(rootView, id);
      if (scrollIndicator == null) {
        break missingId;
      }

      id = R.id.see_more;
      TextView seeMore = ViewBindings.findChildViewById(rootView, id);
      if (seeMore == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new MainVideoCarouselViewBinding(rootView, carouselRecycler, scrollIndicator, seeMore,
          separator, title);
    }
    // Example: if carouselRecycler and scrollIndicator are found but see_more is not, id equals
    // R.id.see_more at the break, and getResourceName turns it into the resource name shown in the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
