/*
 * Holds final references to the five parts of the media_list_item_view layout: an image, a player
 * button, live and premium text labels, and an included footer kept as a
 * MediaFooterIncludeBinding. inflate attaches the layout's views to a parent and binds from that
 * parent. bind performs the ID lookups in field order and either returns a fully populated holder
 * or throws, naming the first ID it could not find.
 */
package com.cylario.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylario.media.R;

public final class MediaListItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView live;

  /**
   * Nested binding over the included footer; use its date and title rather than searching this
   * root.
   */
  @NonNull
  public final MediaFooterIncludeBinding mediaInfoContainer;

  @NonNull
  public final ImageView playerButton;

  @NonNull
  public final TextView premium;

  private MediaListItemViewBinding(@NonNull View rootView, @NonNull ImageView image,
      @NonNull TextView live, @NonNull MediaFooterIncludeBinding mediaInfoContainer,
      @NonNull ImageView playerButton, @NonNull TextView premium) {
    this.rootView = rootView;
    this.image = image;
    this.live = live;
    this.mediaInfoContainer = mediaInfoContainer;
    this.playerButton = playerButton;
    this.premium = premium;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with a NullPointerException, before LayoutInflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.media_list_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static MediaListItemViewBinding bind(@NonNull View rootView) {
    // id holds the first view ID that could not be found.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.live;
      TextView live = ViewBindings.findChildViewById(rootView, id);
      if (live == null) {
        break missingId;
      }

      id = R.id.mediaInfoContainer;
      View mediaInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaInfoContainer == null) {
        break missingId;
      }
      // The nested bind runs as soon as the container is found, before playerButton and premium
      // are checked, so if one of them is missing the exception is thrown after this binding
      // already exists.
      MediaFooterIncludeBinding binding_mediaInfoContainer = MediaFooterIncludeBinding.bind(mediaInfoContainer);

      id = R.id.playerButton;
      ImageView playerButton = ViewBindings.findChildViewById(rootView, id);
      if (playerButton == null) {
        break missingId;
      }

      id = R.id.premium;
      TextView premium = ViewBindings.findChildViewById(rootView, id);
      if (premium == null) {
        break missingId;
      }

      return new MediaListItemViewBinding(rootView, image, live, binding_mediaInfoContainer,
          playerButton, premium);
    }
    // Example: with every view present except premium, the four earlier checks pass, id ends as
    // R.id.premium, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
