/*
 * Fills one team's row of a standings table from a StandingsUI. setItem stores it and requests a
 * rebind. executeBindings writes the eight text columns straight from the item's getters and sets
 * the background's activated state from isActivated; nothing is computed here.
 */
package com.cylario.squad.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.cylario.squad.BR;
import com.cylario.squad.R;
import com.cylario.squad.rankings.standings.models.StandingsUI;

/**
 * Binds a table row: place, team, played, won, drawn, lost, goal difference and points; the own team's row is activated.
 */
public class StandingListItemBindingImpl extends StandingListItemBinding {

    public StandingListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0, (LinearLayout) root.findViewById(R.id.background), (TextView) root.findViewById(R.id.diff), (TextView) root.findViewById(R.id.draw), (TextView) root.findViewById(R.id.lose), (TextView) root.findViewById(R.id.name), (TextView) root.findViewById(R.id.played), (TextView) root.findViewById(R.id.points), (TextView) root.findViewById(R.id.position), (TextView) root.findViewById(R.id.win));
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setItem(@Nullable StandingsUI item) {
        mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == BR.item) {
            setItem((StandingsUI) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs: 0x2 stands for a full rebind, and since executeBindings
        // rewrites every view whatever bits are set, dropping the 0x1 bit loses nothing.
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
        final StandingsUI item = mItem;
        // A null item writes null into each column, which a TextView shows as empty, so an unset
        // row is blank rather than stale.
        position.setText(item != null ? item.getPosition() : null);
        name.setText(item != null ? item.getShortName() : null);
        played.setText(item != null ? item.getPlayed() : null);
        win.setText(item != null ? item.getWin() : null);
        draw.setText(item != null ? item.getDraw() : null);
        lose.setText(item != null ? item.getLose() : null);
        diff.setText(item != null ? item.getGoalDiff() : null);
        points.setText(item != null ? item.getPoints() : null);
        // Activated is set on every pass, including false for a null item, so a row view reused
        // for another team drops the state it had before.
        background.setActivated(item != null && item.isActivated());
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
