/*
 * Binds the view_drawer merge layout. inflate merges the layout's children straight into parent
 * and then binds parent itself, so getRoot returns the caller's container rather than a view of
 * this layout. bind only needs menuRecycler to be present somewhere under that root.
 */
package com.cylario.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylario.home.R;

/**
 * View binding of view_drawer, a merge layout: its list goes straight into the parent given to
 * inflate.
 */
public final class ViewDrawerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView menuRecycler;

  private ViewDrawerBinding(@NonNull View rootView, @NonNull RecyclerView menuRecycler) {
    this.rootView = rootView;
    this.menuRecycler = menuRecycler;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDrawerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A merge layout cannot be inflated without a parent to receive its children, so a null parent
    // is rejected up front.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_drawer, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewDrawerBinding bind(@NonNull View rootView) {
    // With a single required child no labelled block is needed; the message carries that child's
    // full resource name.
    int id = R.id.menuRecycler;
    RecyclerView menuRecycler = ViewBindings.findChildViewById(rootView, id);
    if (menuRecycler == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ViewDrawerBinding(rootView, menuRecycler);
  }
}
