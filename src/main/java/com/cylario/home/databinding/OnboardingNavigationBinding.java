/*
 * Wraps an inflated onboarding_navigation view tree in typed fields for its five text views.
 * inflate creates the tree, optionally adds it to parent, and passes the root to bind. bind looks
 * up each child by id in a fixed order and throws on the first one it cannot find. There is no
 * one-argument inflate, and the root is kept as a plain View, so any root type is accepted.
 */
package com.cylario.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylario.home.R;

/**
 * Typed handles for the views of onboarding_navigation: the three step markers and the next and
 * skip buttons.
 */
public final class OnboardingNavigationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView first;

  @NonNull
  public final TextView second;

  @NonNull
  public final TextView third;

  @NonNull
  public final TextView next;

  @NonNull
  public final TextView skip;

  private OnboardingNavigationBinding(@NonNull View rootView, @NonNull TextView first,
      @NonNull TextView second, @NonNull TextView third, @NonNull TextView next,
      @NonNull TextView skip) {
    this.rootView = rootView;
    this.first = first;
    this.second = second;
    this.third = third;
    this.next = next;
    this.skip = skip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.onboarding_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingNavigationBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so when third is missing, for example, the exception names
    // third and not the ids found before it.
    missingId: {
      id = R.id.first;
      TextView first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }
      id = R.id.second;
      TextView second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }
      id = R.id.third;
      TextView third = ViewBindings.findChildViewById(rootView, id);
      if (third == null) {
        break missingId;
      }
      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }
      id = R.id.skip;
      TextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }
      // Reached only when all five lookups succeed.
      return new OnboardingNavigationBinding(rootView, first, second, third, next, skip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
