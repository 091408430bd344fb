/*
 * Copies a RankingsMatchUI into the past-result row: competition, short team names, logos, score
 * and date, with no click handlers. setItem and invalidateAll set dirty bits 0x1 and 0x2 under
 * this object's lock and request a rebind. executeBindings zeroes the bits and rewrites every view
 * from the current item.
 */
package com.cylario.squad.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.cylario.squad.BR;
import com.cylario.squad.R;
import com.cylario.squad.rankings.calendar.models.RankingsMatchUI;
import com.cylario.squad.views.ScoreView;

/**
 * Binds match_result_list_item: a past match: competition, teams, score and date.
 */
public class MatchResultListItemBindingImpl extends MatchResultListItemBinding {

    public MatchResultListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Views are found by id once; a missing id leaves that field null.
        super(bindingComponent, root, 0, (TextView) root.findViewById(R.id.competitionInfo), (ImageView) root.findViewById(R.id.homeLogo), (TextView) root.findViewById(R.id.homeTeamName), (ScoreView) root.findViewById(R.id.scoreView), (TextView) root.findViewById(R.id.date), (TextView) root.findViewById(R.id.awayTeamName), (ImageView) root.findViewById(R.id.awayLogo));
        root.setTag(null);
        setRootTag(root);
        // Makes the first bind pending so the row is filled even before setItem is called.
        invalidateAll();
    }

    @Override
    public void setItem(@Nullable RankingsMatchUI item) {
        mItem = item;
        synchronized(this) {
            // After construction the flags hold 0x2, so this gives 0x3; either value reads as
            // pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == BR.item) {
            setItem((RankingsMatchUI) variable);
            return true;
        }
        // Other variable ids are not part of this layout, so the caller learns the value was not
        // used.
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
        final RankingsMatchUI item = mItem;
        // A null item sets every text to null and passes null logo sources along with the team
        // placeholder drawable.
        competitionInfo.setText(item != null ? item.getCompetitionInfo() : null);
        homeTeamName.setText(item != null ? item.getHomeTeamShortName() : null);
        awayTeamName.setText(item != null ? item.getAwayTeamShortName() : null);
        com.galvimex.coreui.utils.BindingFunctionsKt.loadFitImg(homeLogo, item != null ? item.getHomeTeamLogo() : null, R.drawable.placeholder_team);
        com.galvimex.coreui.utils.BindingFunctionsKt.loadFitImg(awayLogo, item != null ? item.getAwayTeamLogo() : null, R.drawable.placeholder_team);
        // Guarded, so a null item leaves the score view as it was.
        if (item != null) scoreView.setMatch(item);
        date.setText(item != null ? item.getDate() : null);
    }

    /**
     * All bits are set until the constructor's invalidateAll overwrites them with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
