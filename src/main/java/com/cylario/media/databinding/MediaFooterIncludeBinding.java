/*
 * Binds a MediaInfoUi item to the media_footer_include layout and keeps final references to its
 * date and title TextViews. Besides standalone inflation, it is created through bind on a
 * container found inside another layout; this is how both media list item holders in this package
 * get their mediaInfoContainer. setItem is abstract, and getItem returns mItem as a subclass last
 * stored it, or null before that.
 */
package com.cylario.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cylario.media.R;
import com.cylario.media.video.common.MediaInfoUi;

public abstract class MediaFooterIncludeBinding extends ViewDataBinding {
  @NonNull
  public final TextView date;

  @NonNull
  public final TextView title;

  @Bindable
  protected MediaInfoUi mItem;

  protected MediaFooterIncludeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView date, TextView title) {
    // _bindingComponent may be null; it is passed on untouched together with the root and the
    // field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.title = title;
  }

  public abstract void setItem(@Nullable MediaInfoUi item);

  @Nullable
  public MediaInfoUi getItem() {
    return mItem;
  }

  @NonNull
  public static MediaFooterIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MediaFooterIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MediaFooterIncludeBinding>inflateInternal(inflater, R.layout.media_footer_include, root, attachToRoot, component);
  }

  @NonNull
  public static MediaFooterIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MediaFooterIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MediaFooterIncludeBinding>inflateInternal(inflater, R.layout.media_footer_include, null, false, component);
  }

  @NonNull
  public static MediaFooterIncludeBinding bind(@NonNull View view) {
    // Used on a view that is already in the hierarchy, such as an included container; no inflation
    // takes place.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MediaFooterIncludeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID tells ViewDataBinding.bind which binding to create, and the cast narrows its
    // generic result to this type.
    return (MediaFooterIncludeBinding)bind(component, view, R.layout.media_footer_include);
  }
}
