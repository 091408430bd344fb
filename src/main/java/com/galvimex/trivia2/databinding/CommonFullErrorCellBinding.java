package com.galvimex.trivia2.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Typed handles for the trivia's CommonFullErrorCell row, whose root is its text view: root and error are the
 * same view.
 */
public final class CommonFullErrorCellBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView error;

  public CommonFullErrorCellBinding(@NonNull AppCompatTextView rootView, @NonNull AppCompatTextView error) {
    this.rootView = rootView;
    this.error = error;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }
}
