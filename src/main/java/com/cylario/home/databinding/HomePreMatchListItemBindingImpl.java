/*
 * Fills the pre-match header from a HomePreMatchDataUi: the coming match, both teams' recent
 * results, a statistics include, an ad include, and the visibility of the preview, programme and
 * ad parts. Most views reach the base class through the super call, while the ad include is kept
 * in this class's own field. setItem sets a dirty bit and requests a rebind. executeBindings then
 * clears the flags and pushes every value from the item, read once, into the views.
 */
package com.cylario.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import com.cylario.home.R;
import com.cylario.home.home.views.HomeMatchView;
import com.cylario.home.home.views.RecentMatchView;
import com.cylario.home.home.models.HomePreMatchDataUi;
import com.galvimex.components.BR;

/**
 * Binds the pre-match header: the coming match, both teams latest results, the statistics, the preview and programme links and the sponsor line.
 */
public class HomePreMatchListItemBindingImpl extends HomePreMatchListItemBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.arrowDown, 1);
        sViewsWithIds.put(R.id.awayRecentMatches, 2);
        sViewsWithIds.put(R.id.frameLayout3, 3);
        sViewsWithIds.put(R.id.homeRecentMatches, 4);
        sViewsWithIds.put(R.id.player, 5);
        sViewsWithIds.put(R.id.prematch, 6);
        sViewsWithIds.put(R.id.preview, 7);
        sViewsWithIds.put(R.id.previewGuideline, 8);
        sViewsWithIds.put(R.id.program, 9);
        sViewsWithIds.put(R.id.programGuideline, 10);
        sViewsWithIds.put(R.id.verticalGuideline, 11);
        sViewsWithIds.put(R.id.view3, 12);
        // Thirteen slots after the root at 0 give the count of 14. arrowDown, frameLayout3, the
        // three guidelines and view3 are only looked up and are never set in executeBindings.
        sViewsWithIds.put(R.id.preMatchAd, 13);
    }

    public HomePreMatchListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private HomePreMatchListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of these casts must follow the slot numbers in sViewsWithIds. The include at
        // slot 5 is wrapped with its own binding's bind.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (RecentMatchView) bindings[2], (FrameLayout) bindings[3], (RecentMatchView) bindings[4], IncludeHomePrematchStatBinding.bind((View) bindings[5]), (HomeMatchView) bindings[6], (TextView) bindings[7], (Guideline) bindings[8], (TextView) bindings[9], (Guideline) bindings[10], (Guideline) bindings[11], (View) bindings[12]);
        // The ad include is wrapped here rather than in the super call, and stored in this class's
        // field.
        preMatchAd = IncludeHomePreMatchAdBinding.bind((View) bindings[13]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setItem(@Nullable HomePreMatchDataUi item) {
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
            setItem((HomePreMatchDataUi) variable);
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
        final HomePreMatchDataUi item = mItem;
        // The ad item is set before the null check, so a null item still clears the ad include,
        // though its visibility is left as it was.
        preMatchAd.setItem(item != null ? item.getHomePreMatchAdUi() : null);
        if (item == null) return;
        prematch.setMatch(item.getMatch());
        homeRecentMatches.setRecentMatches(item.getHomeRecentMatches());
        awayRecentMatches.setRecentMatches(item.getAwayRecentMatches());
        player.setItem(item.getStat());
        // The preview shows only when content is enabled, and the programme only when the item
        // asks for it. GONE also removes their space from the layout.
        preview.setVisibility(item.isContentEnabled() ? View.VISIBLE : View.GONE);
        program.setVisibility(item.getDisplayMatchProgram() ? View.VISIBLE : View.GONE);
        // The ad root is shown exactly when there is an ad item; for example, a null
        // getHomePreMatchAdUi hides it.
        preMatchAd.getRoot().setVisibility(item.getHomePreMatchAdUi() != null ? View.VISIBLE : View.GONE);
    }

    private final IncludeHomePreMatchAdBinding preMatchAd;

    private long mDirtyFlags = 0xffffffffffffffffL;
}
