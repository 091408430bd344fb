/*
 * Holds final references to the four parts of the media_description_list_item_view layout: a
 * description TextView, image and player button ImageViews, and an included footer. The footer is
 * stored as a MediaFooterIncludeBinding rather than as a View, so callers reach its date and title
 * through that nested binding. inflate attaches the layout to a parent and binds from it, and bind
 * throws on the first view it cannot find.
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

public final class MediaDescriptionListItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  /**
   * A binding rather than a view; its root is the container view found under
   * R.id.mediaInfoContainer.
   */
  @NonNull
  public final MediaFooterIncludeBinding mediaInfoContainer;

  @NonNull
  public final ImageView playerButton;

  private MediaDescriptionListItemViewBinding(@NonNull View rootView,
      @NonNull TextView description, @NonNull ImageView image,
      @NonNull MediaFooterIncludeBinding mediaInfoContainer, @NonNull ImageView playerButton) {
    this.rootView = rootView;
    this.description = description;
    this.image = image;
    this.mediaInfoContainer = mediaInfoContainer;
    this.playerButton = playerButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaDescriptionListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.media_description_list_item_view, parent);
    // parent also serves as the root because the inflated views were added to it on the line
    // above.
    return bind(parent);
  }

  @NonNull
  public static MediaDescriptionListItemViewBinding bind(@NonNull View rootView) {
    // id holds the first view ID that could not be found.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.mediaInfoContainer;
      View mediaInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaInfoContainer == null) {
        break missingId;
      }
      // The container is looked up as a plain View and then wrapped. This happens before
      // playerButton is checked, so when playerButton is missing, the nested binding is created
      // and then dropped as the exception is thrown.
      MediaFooterIncludeBinding binding_mediaInfoContainer = MediaFooterIncludeBinding.bind(mediaInfoContainer);

      id = R.id.playerButton;
      ImageView playerButton = ViewBindings.findChildViewById(rootView, id);
      if (playerButton == null) {
        break missingId;
      }

      return new MediaDescriptionListItemViewBinding(rootView, description, image,
          binding_mediaInfoContainer, playerButton);
    }
    // id is whichever lookup failed, for example R.id.playerButton when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
