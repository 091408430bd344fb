/*
 * Holds the biography screen's shirt number text, name text, facts container and web view under a
 * NestedScrollView root, with no data variable or rebind step. inflate always inflates without
 * attaching, adds the root to parent itself when asked, and then calls bind. bind looks up each
 * required child and throws on the first one not found.
 */
package com.cylario.squad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cylario.squad.R;
import com.cylario.squad.views.HtmlFeedWebView;

/**
 * The biography page: shirt number, name, the facts and the biography text.
 */
public final class PlayerBiographyFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout biographyStatsContainer;

  @NonNull
  public final HtmlFeedWebView webView;

  private PlayerBiographyFragmentBinding(@NonNull NestedScrollView rootView, @NonNull TextView number, @NonNull TextView name, @NonNull LinearLayout biographyStatsContainer, @NonNull HtmlFeedWebView webView) {
    this.rootView = rootView;
    this.number = number;
    this.name = name;
    this.biographyStatsContainer = biographyStatsContainer;
    this.webView = webView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerBiographyFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false still lets parent supply layout parameters.
    View root = inflater.inflate(R.layout.player_biography_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerBiographyFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching, so a break leaves id naming the child that was
    // not found.
    missingId: {
      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.biographyStatsContainer;
      LinearLayout biographyStatsContainer = ViewBindings.findChildViewById(rootView, id);
      if (biographyStatsContainer == null) {
        break missingId;
      }

      id = R.id.webView;
      HtmlFeedWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all four views exist; rootView must itself be a NestedScrollView or the
      // cast throws.
      return new PlayerBiographyFragmentBinding((NestedScrollView) rootView, number, name, biographyStatsContainer, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the package-qualified resource name of the missing id rather than the raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
