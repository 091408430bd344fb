/*
 * Finds the title and valueTitle TextViews of the horizontal_text_stat_view layout and keeps them
 * with the view they were found under. inflate adds the layout's views straight into the given
 * parent and then binds against that parent, so the parent itself becomes rootView. bind can also
 * be called on any view that already holds both ids, and it fails with an exception naming the
 * first id it cannot find.
 */
package com.cylario.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylario.home.R;

public final class HorizontalTextStatViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView valueTitle;

  private HorizontalTextStatViewBinding(@NonNull View rootView, @NonNull TextView title,
      @NonNull TextView valueTitle) {
    this.rootView = rootView;
    this.title = title;
    this.valueTitle = valueTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HorizontalTextStatViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent is rejected
    // explicitly.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the layout to parent, which is why the following bind
    // searches parent rather than a freshly returned view.
    inflater.inflate(R.layout.horizontal_text_stat_view, parent);
    return bind(parent);
  }

  @NonNull
  public static HorizontalTextStatViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the missing view's
    // id; title is checked first. For example, if title is found but valueTitle is not, id equals
    // R.id.valueTitle when the block exits.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.valueTitle;
      TextView valueTitle = ViewBindings.findChildViewById(rootView, id);
      if (valueTitle == null) {
        break missingId;
      }

      return new HorizontalTextStatViewBinding(rootView, title, valueTitle);
    }
    // Resolves the numeric id to its resource name so the exception message reads as a readable
    // name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
