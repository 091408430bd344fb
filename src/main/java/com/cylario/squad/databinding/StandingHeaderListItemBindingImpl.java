/*
 * Fills the header row of a standings table from a StandingHeaderUI. setItem stores the item and
 * requests a rebind. executeBindings sets the competition and round texts and shows each view only
 * when its own flag on the item allows it. The background, positions and text1 to text6 views are
 * only looked up and handed to the base class.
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
import com.cylario.squad.rankings.standings.models.StandingHeaderUI;

/**
 * Binds a table's header: the competition (when several tables are shown) and the round; the column titles are the layout's.
 */
public class StandingHeaderListItemBindingImpl extends StandingHeaderListItemBinding {

    public StandingHeaderListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0, (LinearLayout) root.findViewById(R.id.background), (TextView) root.findViewById(R.id.competitionName), (TextView) root.findViewById(R.id.positions), (TextView) root.findViewById(R.id.round), (TextView) root.findViewById(R.id.text1), (TextView) root.findViewById(R.id.text2), (TextView) root.findViewById(R.id.text3), (TextView) root.findViewById(R.id.text4), (TextView) root.findViewById(R.id.text5), (TextView) root.findViewById(R.id.text6));
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setItem(@Nullable StandingHeaderUI item) {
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
            setItem((StandingHeaderUI) variable);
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
        // No observed fields: a change inside a StandingHeaderUI after setItem does not redraw the
        // header until setItem or invalidateAll is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        final StandingHeaderUI item = mItem;
        competitionName.setText(item != null ? item.getCompetitionName() : null);
        // Visibility follows isCompetitionVisible, not the text: a header with a name but the flag
        // false hides the name, and a null item hides it too.
        competitionName.setVisibility(item != null && item.isCompetitionVisible() ? View.VISIBLE : View.GONE);
        round.setText(item != null ? item.getRoundName() : null);
        // The round's text is set either way, but the view shows only when getHasRoundName is
        // true; for example, a round name with the flag false leaves the view GONE with its text
        // already in it.
        round.setVisibility(item != null && item.getHasRoundName() ? View.VISIBLE : View.GONE);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
