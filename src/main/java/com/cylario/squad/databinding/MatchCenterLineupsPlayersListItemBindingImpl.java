/*
 * Connects a line-up row to its model. The constructor looks the views up by id, and setItem
 * stores the model, marks a dirty bit and asks for a rebind. executeBindings later writes both
 * players' numbers, names and icons and shows or hides each side. mDirtyFlags is the state these
 * steps share, and every method changes or reads it only inside synchronized(this).
 */
package com.cylario.squad.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.cylario.squad.BR;
import com.cylario.squad.R;
import com.cylario.squad.matchcenter.lineups.MatchCenterLineupsPlayersUI;
import com.cylario.squad.matchcenter.lineups.views.LineupsIconsContainer;

/**
 * Binds the item: the texts below.
 */
public class MatchCenterLineupsPlayersListItemBindingImpl extends MatchCenterLineupsPlayersListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the array mapBindings fills. Slot 0 belongs to the root, so
        // the eight views take slots 1 to 8, and the array size passed below is 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageHome, 1);
        sViewsWithIds.put(R.id.homePlayerNumber, 2);
        sViewsWithIds.put(R.id.homePlayerName, 3);
        sViewsWithIds.put(R.id.homePlayerIcons, 4);
        sViewsWithIds.put(R.id.awayImage, 5);
        sViewsWithIds.put(R.id.awayPlayerNumber, 6);
        sViewsWithIds.put(R.id.awayPlayerName, 7);
        sViewsWithIds.put(R.id.awayPlayerIcons, 8);
    }

    public MatchCenterLineupsPlayersListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private MatchCenterLineupsPlayersListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (LineupsIconsContainer) bindings[4], (ImageView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (LineupsIconsContainer) bindings[8]);
        ((View) bindings[0]).setTag(null);
        // The root slot's tag is cleared just above, and then this binding is recorded on root.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.item is handled, and other ids return false. A non-null value of another type
        // throws ClassCastException at the cast.
        if (BR.item == variableId) {
            setItem((MatchCenterLineupsPlayersUI) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable MatchCenterLineupsPlayersUI item) {
        // There is no equality check, so setting the same item again still schedules a rebind.
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before mItem is read, so a setItem arriving during the writes sets
            // the bit again and gets its own rebind.
            mDirtyFlags = 0;
        }
        MatchCenterLineupsPlayersUI item = mItem;
        // A null item leaves the views showing whatever was last written.
        if (item == null) {
            return;
        }
        // INVISIBLE keeps the hidden views' layout space, unlike GONE. For example,
        // getHasHomePlayer false makes home INVISIBLE, which hides imageHome, homePlayerNumber and
        // homePlayerName.
        int home = item.getHasHomePlayer() ? View.VISIBLE : View.INVISIBLE;
        int away = item.getHasAwayPlayer() ? View.VISIBLE : View.INVISIBLE;
        // Texts and icons are written for a side even when it is hidden, and the icon containers'
        // visibility is never changed here.
        homePlayerNumber.setText(item.getHomePlayerShirt());
        homePlayerName.setText(item.getHomePlayerName());
        homePlayerIcons.setIcons(item.getHomePlayerIcons());
        imageHome.setVisibility(home);
        homePlayerNumber.setVisibility(home);
        homePlayerName.setVisibility(home);
        awayPlayerNumber.setText(item.getAwayPlayerShirt());
        awayPlayerName.setText(item.getAwayPlayerName());
        awayPlayerIcons.setIcons(item.getAwayPlayerIcons());
        awayImage.setVisibility(away);
        awayPlayerNumber.setVisibility(away);
        awayPlayerName.setVisibility(away);
    }

    /**
     * All bits are set at first, and the constructor's invalidateAll replaces this with 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
