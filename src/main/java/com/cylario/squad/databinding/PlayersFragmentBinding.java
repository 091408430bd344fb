/*
 * Wraps the players_fragment layout, whose root is a LinearLayout holding a SemiCircleTabLayout
 * and a ViewPager. inflate builds the view tree and passes it to bind. bind looks up both children
 * by id and either returns a binding or throws, naming the first id it could not find.
 */
package com.cylario.squad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.cylario.squad.R;
import com.galvimex.coreui.views.SemiCircleTabLayout;

public final class PlayersFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SemiCircleTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private PlayersFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull SemiCircleTabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayersFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout parameters from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when attachToParent is set, then added by addView;
    // attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.players_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayersFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first missing view; tabLayout is
    // checked before viewPager.
    missingId: {
      id = R.id.tabLayout;
      SemiCircleTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the passed root view to be a LinearLayout.
      return new PlayersFragmentBinding((LinearLayout) rootView, tabLayout, viewPager);
    }
    // The numeric id is turned into its resource name for the message; a missing viewPager, for
    // example, reports the viewPager id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
