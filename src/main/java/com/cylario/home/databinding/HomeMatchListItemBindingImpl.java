/*
 * Binds a match list item from a HomeMatchDataUi. executeBindings passes the statistic to the
 * included stats binding and shows or hides the match report and live audio buttons from two
 * flags. It also writes the leader of the man-of-the-match vote into both the vote box and the
 * results box. setItem and invalidateAll set dirty bits and request the rebind that runs it.
 */
package com.cylario.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.cylario.home.R;
import com.cylario.squad.manofthematch.models.ManOfMatchHomePlayerUi;
import com.cylario.squad.matchcenter.flow.MatchView;
import com.cylario.home.home.models.HomeMatchDataUi;
import com.galvimex.components.BR;

/**
 * Binds the live or final match header: the statistics, the match report and live audio buttons when they apply, and the leader of the man-of-the-match vote in the vote and results boxes.
 */
public class HomeMatchListItemBindingImpl extends HomeMatchListItemBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 8 are the four plain views, the MatchView, then the three include roots; slot
        // 0 is the root.
        sViewsWithIds.put(R.id.arrowDown, 1);
        sViewsWithIds.put(R.id.matchCenter, 2);
        sViewsWithIds.put(R.id.matchReport, 3);
        sViewsWithIds.put(R.id.liveAudio, 4);
        sViewsWithIds.put(R.id.matchView, 5);
        sViewsWithIds.put(R.id.homeMatchVote, 6);
        sViewsWithIds.put(R.id.homeMatchStats, 7);
        sViewsWithIds.put(R.id.homeMatchVoteResults, 8);
    }

    public HomeMatchListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots are needed: the root plus the eight mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private HomeMatchListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each include root is wrapped in its own binding here, before the superclass stores it.
        super(bindingComponent, root, 0, (View) bindings[1], (View) bindings[2], (View) bindings[3], (View) bindings[4], (MatchView) bindings[5], IncludeHomeMatchVoteBinding.bind((View) bindings[6]), IncludeHomeMatchdayStatBinding.bind((View) bindings[7]), IncludeHomeMatchVoteResultsBinding.bind((View) bindings[8]));
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Requests a first pass; that pass does nothing until an item is set.
        invalidateAll();
    }

    @Override
    public void setItem(@Nullable HomeMatchDataUi item) {
        mItem = item;
        synchronized(this) {
            // 0x1 records a new item, invalidateAll writes 0x2, and any set bit means work is
            // pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == BR.item) {
            setItem((HomeMatchDataUi) variable);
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
            // Flags are cleared before mItem is read, so an item set during the pass raises the
            // flag again.
            mDirtyFlags = 0;
        }
        final HomeMatchDataUi item = mItem;
        // With no item, the pass returns before touching any view, so every view keeps what it
        // last showed.
        if (item == null) return;
        homeMatchStats.setItem(item.getStat());
        // GONE rather than INVISIBLE, so a hidden button takes no room in the layout.
        matchReport.setVisibility(item.isMatchReportVisible() ? View.VISIBLE : View.GONE);
        liveAudio.setVisibility(item.isLiveButtonVisible() ? View.VISIBLE : View.GONE);
        // When no leader is returned, the leader text is null and both boxes are cleared.
        ManOfMatchHomePlayerUi leader = item.getManOfMatchHomeUi().getPlayerToDisplay();
        String leaderText = leader == null ? null
                : leader.getNameFull() + " " + leader.getPercents();
        homeMatchVote.manOfTheMatch.setText(leaderText);
        // The results box shows the same string as the vote box, so it is built only once.
        homeMatchVoteResults.winner.setText(leaderText);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
