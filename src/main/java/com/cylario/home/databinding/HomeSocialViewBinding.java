/*
 * Looks up the six views of the home_social_view layout by id and keeps them in final fields, with
 * no data binding or item state. inflate adds the layout straight into parent and then binds
 * parent itself, so getRoot returns the parent rather than a view of the layout. bind checks the
 * ids in a fixed order and stops at the first one absent, raising an error that names it.
 */
package com.cylario.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylario.home.R;

public final class HomeSocialViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView author;

  @NonNull
  public final ImageView authorImage;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView nickname;

  private HomeSocialViewBinding(@NonNull View rootView, @NonNull TextView author,
      @NonNull ImageView authorImage, @NonNull TextView content, @NonNull ImageView image,
      @NonNull ImageView logo, @NonNull TextView nickname) {
    this.rootView = rootView;
    this.author = author;
    this.authorImage = authorImage;
    this.content = content;
    this.image = image;
    this.logo = logo;
    this.nickname = nickname;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeSocialViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at run time despite @NonNull, since this method inflates into parent and binds it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent, so its views become descendants of
    // parent and the lookups in bind search there.
    inflater.inflate(R.layout.home_social_view, parent);
    return bind(parent);
  }

  @NonNull
  public static HomeSocialViewBinding bind(@NonNull View rootView) {
    // Keeps the id of the first missing view so the error can name it.
    int id;
    // A break out of this labeled block skips the return and lands on the error below with id
    // still set.
    missingId: {
      id = R.id.author;
      TextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.authorImage;
      ImageView authorImage = ViewBindings.findChildViewById(rootView, id);
      if (authorImage == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      return new HomeSocialViewBinding(rootView, author, authorImage, content, image, logo,
          nickname);
    }
    // Example: if authorImage is absent, id holds R.id.authorImage and the message carries its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
