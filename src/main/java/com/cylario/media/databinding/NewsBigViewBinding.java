/*
 * Holds final references to the five child views of the news_big_view layout: a plain View named
 * black, the date, premium label and title TextViews, and the newsImage ImageView. inflate
 * attaches the layout to a parent and binds from it, while bind works on an existing tree. A
 * holder is built only when every lookup succeeds; otherwise bind throws, naming the first missing
 * ID.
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

public final class NewsBigViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View black;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView newsImage;

  @NonNull
  public final TextView premiumLabel;

  @NonNull
  public final TextView title;

  private NewsBigViewBinding(@NonNull View rootView, @NonNull View black, @NonNull TextView date,
      @NonNull ImageView newsImage, @NonNull TextView premiumLabel, @NonNull TextView title) {
    this.rootView = rootView;
    this.black = black;
    this.date = date;
    this.newsImage = newsImage;
    this.premiumLabel = premiumLabel;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsBigViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.news_big_view, parent);
    // bind starts from parent because inflating with a non-null parent and no attach flag attaches
    // the views there.
    return bind(parent);
  }

  @NonNull
  public static NewsBigViewBinding bind(@NonNull View rootView) {
    // id holds the first view ID that could not be found.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below and skip
    // construction; code after the block runs only on failure.
    missingId: {
      id = R.id.black;
      View black = ViewBindings.findChildViewById(rootView, id);
      if (black == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.newsImage;
      ImageView newsImage = ViewBindings.findChildViewById(rootView, id);
      if (newsImage == null) {
        break missingId;
      }

      id = R.id.premiumLabel;
      TextView premiumLabel = ViewBindings.findChildViewById(rootView, id);
      if (premiumLabel == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new NewsBigViewBinding(rootView, black, date, newsImage, premiumLabel, title);
    }
    // Example: if black and date exist but newsImage does not, id holds R.id.newsImage, and
    // getResourceName supplies its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
