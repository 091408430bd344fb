/*
 * Implements data binding for the pre-match statistics include. It maps fifteen tagged views into
 * slots 1 to 15 and binds the two nested title layouts to their own bindings. On each rebind it
 * fills the meetings chart, the labels and the player card from a HomePrematchStatUi. setItem and
 * invalidateAll only flag the binding dirty and request a rebind; executeBindings clears the flags
 * and rewrites every view from the current item.
 */
package com.cylario.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import com.cylario.home.R;
import com.cylario.home.home.views.HorizontalTextStatView;
import com.cylario.squad.views.chart.ChartView;
import com.cylario.home.home.models.HomePrematchStatUi;
import com.galvimex.components.BR;
import com.galvimex.coreui.utils.BindingFunctionsKt;

/**
 * Binds the pre-match statistics: the earlier meetings (wins, draws, losses) and the player to watch.
 */
public class IncludeHomePrematchStatBindingImpl extends IncludeHomePrematchStatBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Index 0 is the root, so fifteen ids need the 16 slots requested below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chartView, 1);
        sViewsWithIds.put(R.id.clashesBackground, 2);
        sViewsWithIds.put(R.id.gamesStatTitle, 3);
        sViewsWithIds.put(R.id.goals, 4);
        sViewsWithIds.put(R.id.guideline8, 5);
        sViewsWithIds.put(R.id.horizontalTextStatView, 6);
        sViewsWithIds.put(R.id.matchesCenter, 7);
        sViewsWithIds.put(R.id.playerBackground, 8);
        sViewsWithIds.put(R.id.playerImage, 9);
        sViewsWithIds.put(R.id.playerName, 10);
        sViewsWithIds.put(R.id.playerToWatchTitle, 11);
        sViewsWithIds.put(R.id.textView12, 12);
        sViewsWithIds.put(R.id.textView21, 13);
        sViewsWithIds.put(R.id.textView22, 14);
        sViewsWithIds.put(R.id.textView25, 15);
    }

    public IncludeHomePrematchStatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private IncludeHomePrematchStatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3 and 11 are nested title layouts wrapped by IncludeHomeStatTitleBinding.bind.
        // Every other slot is cast straight to its view type, so a view whose type changes in the
        // layout fails here with a ClassCastException.
        super(bindingComponent, root, 0, (ChartView) bindings[1], (View) bindings[2], IncludeHomeStatTitleBinding.bind((View) bindings[3]), (TextView) bindings[4], (Guideline) bindings[5], (HorizontalTextStatView) bindings[6], (View) bindings[7], (View) bindings[8], (ImageView) bindings[9], (TextView) bindings[10], IncludeHomeStatTitleBinding.bind((View) bindings[11]), (HorizontalTextStatView) bindings[12], (TextView) bindings[13], (TextView) bindings[14], (TextView) bindings[15]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setItem(@Nullable HomePrematchStatUi item) {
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
            setItem((HomePrematchStatUi) variable);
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
        final HomePrematchStatUi item = mItem;
        // Both section titles come from string resources and are set before the null check, so
        // they appear even when no item is bound.
        gamesStatTitle.setItem(getRoot().getContext().getString(R.string.home_prematch_clashes));
        playerToWatchTitle.setItem(getRoot().getContext().getString(R.string.home_prematch_player_to_watch));
        // With a null item, the remaining views keep the values of the previous bind.
        if (item == null) return;
        chartView.setValues(item.getChartValues());
        goals.setText(item.getTotalMatches());
        textView21.setText(item.getWinsLabel());
        textView22.setText(item.getDrawsLabel());
        textView25.setText(item.getLossLabel());
        playerName.setText(item.getPlayerName());
        BindingFunctionsKt.loadCropImg(playerImage, item.getPlayerImage());
        // horizontalTextStatView takes the player's stat name and value as a pair, while
        // textView12 pairs a fixed matches label with the player's match count.
        horizontalTextStatView.setStat(item.getPlayerStatName(), item.getPlayerStatValue());
        textView12.setStat(getRoot().getContext().getString(R.string.home_prematch_matches), item.getPlayerTotalMatches());
    }

    /**
     * All bits are set at first; the constructor resets them to 0x2 through invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
