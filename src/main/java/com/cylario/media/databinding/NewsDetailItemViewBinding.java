/*
 * Binds the article layout's sixteen child views plus its FrameLayout root into non-null fields,
 * through one bind step that both inflate paths funnel into. Lookups run in a fixed order and stop
 * at the first absent view, whose id is then reported by resource name in a NullPointerException;
 * the root itself is not looked up but cast. Callers therefore get either a fully populated
 * binding or an exception, never a partial one.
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
 * Holds the views of news_detail_item_view: the article header (image, photo pager or video), texts, body, share and next article.
 */
public final class NewsDetailItemViewBinding implements ViewBinding {
  /**
   * The same object as fragmentRoot, held here as a plain View for getRoot.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final android.widget.TextView category;

  @NonNull
  public final me.relex.circleindicator.CircleIndicator circleIndicator;

  /**
   * The lookup's result is cast on assignment, so the layout's content view must be a
   * DMWebVideoView or bind throws ClassCastException.
   */
  @NonNull
  public final com.cylario.media.news.details.item.DMWebVideoView content;

  @NonNull
  public final android.widget.TextView date;

  /**
   * Not a child: set to the root cast to FrameLayout, so it and getRoot() are the same view.
   */
  @NonNull
  public final android.widget.FrameLayout fragmentRoot;

  @NonNull
  public final androidx.viewpager.widget.ViewPager galleryPager;

  @NonNull
  public final android.widget.FrameLayout headerContainer;

  /**
   * Typed as plain View, so the layout may use any view class here; the same holds for share and
   * toolbarContainer.
   */
  @NonNull
  public final android.view.View indicatorContainer;

  @NonNull
  public final android.widget.ImageView newsImage;

  @NonNull
  public final com.cylario.media.news.details.item.NextNewsView nextNews;

  @NonNull
  public final android.widget.TextView pages;

  @NonNull
  public final androidx.core.widget.NestedScrollView scrollView;

  @NonNull
  public final android.view.View share;

  @NonNull
  public final android.widget.TextView subTitle;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.view.View toolbarContainer;

  @NonNull
  public final com.cylario.media.video.playlist.view.MilanVideoView videoView;

  /**
   * Receives views already checked by bind; the constructor itself checks nothing.
   */
  private NewsDetailItemViewBinding(@NonNull View rootView, @NonNull android.widget.TextView category, @NonNull me.relex.circleindicator.CircleIndicator circleIndicator, @NonNull com.cylario.media.news.details.item.DMWebVideoView content, @NonNull android.widget.TextView date, @NonNull android.widget.FrameLayout fragmentRoot, @NonNull androidx.viewpager.widget.ViewPager galleryPager, @NonNull android.widget.FrameLayout headerContainer, @NonNull android.view.View indicatorContainer, @NonNull android.widget.ImageView newsImage, @NonNull com.cylario.media.news.details.item.NextNewsView nextNews, @NonNull android.widget.TextView pages, @NonNull androidx.core.widget.NestedScrollView scrollView, @NonNull android.view.View share, @NonNull android.widget.TextView subTitle, @NonNull android.widget.TextView title, @NonNull android.view.View toolbarContainer, @NonNull com.cylario.media.video.playlist.view.MilanVideoView videoView) {
    this.rootView = rootView;
    this.category = category;
    this.circleIndicator = circleIndicator;
    this.content = content;
    this.date = date;
    this.fragmentRoot = fragmentRoot;
    this.galleryPager = galleryPager;
    this.headerContainer = headerContainer;
    this.indicatorContainer = indicatorContainer;
    this.newsImage = newsImage;
    this.nextNews = nextNews;
    this.pages = pages;
    this.scrollView = scrollView;
    this.share = share;
    this.subTitle = subTitle;
    this.title = title;
    this.toolbarContainer = toolbarContainer;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsDetailItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsDetailItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added by hand below, and only when
    // asked.
    View root = inflater.inflate(R.layout.news_detail_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsDetailItemViewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it is the id of the first missing
    // view.
    int id;
    missingId: {
      // Lookups go in this fixed order; if both category and title are missing, only category is
      // reported.
      id = R.id.category;
      android.widget.TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.circleIndicator;
      me.relex.circleindicator.CircleIndicator circleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circleIndicator == null) {
        break missingId;
      }

      id = R.id.content;
      com.cylario.media.news.details.item.DMWebVideoView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.date;
      android.widget.TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // The root is this view.
      android.widget.FrameLayout fragmentRoot = (android.widget.FrameLayout) rootView;

      // The pager, image and video views are all required together, so the layout must hold every
      // header variant at once.
      id = R.id.galleryPager;
      androidx.viewpager.widget.ViewPager galleryPager = ViewBindings.findChildViewById(rootView, id);
      if (galleryPager == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      android.widget.FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.indicatorContainer;
      android.view.View indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.newsImage;
      android.widget.ImageView newsImage = ViewBindings.findChildViewById(rootView, id);
      if (newsImage == null) {
        break missingId;
      }

      id = R.id.nextNews;
      com.cylario.media.news.details.item.NextNewsView nextNews = ViewBindings.findChildViewById(rootView, id);
      if (nextNews == null) {
        break missingId;
      }

      id = R.id.pages;
      android.widget.TextView pages = ViewBindings.findChildViewById(rootView, id);
      if (pages == null) {
        break missingId;
      }

      id = R.id.scrollView;
      androidx.core.widget.NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.share;
      android.view.View share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.subTitle;
      android.widget.TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      android.widget.TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      android.view.View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // Last lookup; reaching the return means all sixteen children were found.
      id = R.id.videoView;
      com.cylario.media.video.playlist.view.MilanVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; the types alone would not catch
      // two TextViews such as title and subTitle being swapped.
      return new NewsDetailItemViewBinding(rootView, category, circleIndicator, content, date, fragmentRoot, galleryPager, headerContainer, indicatorContainer, newsImage, nextNews, pages, scrollView, share, subTitle, title, toolbarContainer, videoView);
    }
    // getResourceName turns the id back into its name; with only videoView missing, the message
    // ends in id/videoView.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block; it surfaces at inflate or bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
