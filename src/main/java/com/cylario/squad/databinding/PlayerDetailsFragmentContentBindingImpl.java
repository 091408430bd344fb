/*
 * Fills the player header from the PlayerHeaderDetailsUI held in mPlayerDetailsHeader.
 * setPlayerDetailsHeader stores the value, sets a dirty bit and asks for a rebind, and
 * executeBindings later copies each getter into the header views reached through playersInclude.
 * The dirty flags, guarded by synchronized(this), are what hasPendingBindings reports. The
 * coordinator, app bar, toolbar, tabs and pager are looked up and passed to the base class, and
 * are not set here.
 */
package com.cylario.squad.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;
import com.cylario.squad.BR;
import com.cylario.squad.R;
import com.cylario.squad.players.details.common.models.PlayerHeaderDetailsUI;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds the player header (the included player_details_header): names, shirt number and, for the men, the season's matches, goals and assists.
 */
public class PlayerDetailsFragmentContentBindingImpl extends PlayerDetailsFragmentContentBinding {

    public PlayerDetailsFragmentContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The header views come from PlayerDetailsHeaderBinding.bind on the included layout, which
        // throws for the first required view it cannot find, so a change to that layout fails here
        // at construction.
        super(bindingComponent, root, 0, (CoordinatorLayout) root.findViewById(R.id.coordinator), (AppBarLayout) root.findViewById(R.id.appbarLayout), (CollapsingToolbarLayout) root.findViewById(R.id.collapsingToolbar), (Toolbar) root.findViewById(R.id.toolbar), (TabLayout) root.findViewById(R.id.tabLayout), (ViewPager) root.findViewById(R.id.viewPager), PlayerDetailsHeaderBinding.bind(root.findViewById(R.id.playersInclude)));
        root.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, so the header is filled even if
        // setPlayerDetailsHeader is never called: empty texts, and number and stats hidden.
        invalidateAll();
    }

    @Override
    public void setPlayerDetailsHeader(@Nullable PlayerHeaderDetailsUI playerDetailsHeader) {
        mPlayerDetailsHeader = playerDetailsHeader;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.playerDetailsHeader);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == BR.playerDetailsHeader) {
            setPlayerDetailsHeader((PlayerHeaderDetailsUI) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        final PlayerHeaderDetailsUI item = mPlayerDetailsHeader;
        playersInclude.firstName.setText(item != null ? item.getFirstName() : null);
        playersInclude.secondName.setText(item != null ? item.getLastName() : null);
        playersInclude.number.setText(item != null ? item.getShirtNumber() : null);
        // Visibility is decided apart from the text: an item with a shirt number but isShirtExist
        // false still hides the number, and a null item hides both the number and the stats block.
        playersInclude.number.setVisibility(item != null && item.isShirtExist() ? View.VISIBLE : View.GONE);
        playersInclude.headerStats.setVisibility(item != null && item.isHeaderDataVisible() ? View.VISIBLE : View.GONE);
        playersInclude.matches.setText(item != null ? item.getMatches() : null);
        playersInclude.goals.setText(item != null ? item.getGoals() : null);
        playersInclude.assists.setText(item != null ? item.getAssists() : null);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
