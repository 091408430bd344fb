/*
 * View binding for the language dialog. Inflate creates the layout and passes it to bind. Bind
 * looks up the radio group, both language buttons and the close view by id and returns them as
 * fields. If a view is missing, bind fails with the name of the first id not found.
 */
package com.cylario.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylario.settings.R;

/**
 * View binding of settings_language_dialog: the two languages to pick from and a close button.
 */
public final class SettingsLanguageDialogBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton english;

  @NonNull
  public final RadioButton italian;

  @NonNull
  public final View close;

  private SettingsLanguageDialogBinding(@NonNull View rootView, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton english, @NonNull RadioButton italian, @NonNull View close) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
    this.english = english;
    this.italian = italian;
    this.close = close;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsLanguageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand, so bind always sees the layout's own
    // root. Passing true for attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.settings_language_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsLanguageDialogBinding bind(@NonNull View rootView) {
    // This always holds the id being looked up, so after a break it names the missing view.
    int id;
    // Breaking out of this block skips the return and falls through to the exception below.
    missingId: {
      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) break missingId;
      id = R.id.english;
      RadioButton english = ViewBindings.findChildViewById(rootView, id);
      if (english == null) break missingId;
      id = R.id.italian;
      RadioButton italian = ViewBindings.findChildViewById(rootView, id);
      if (italian == null) break missingId;
      id = R.id.close;
      View close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) break missingId;
      // This return is reached only when all four views were found.
      return new SettingsLanguageDialogBinding(rootView, radioGroup, english, italian, close);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
