/*
 * Binds one PlayerItemUI to a player row, pushing its image, placeholder, shirt number and first
 * and last name into the row's views. setItem and invalidateAll only record a bit in mDirtyFlags
 * and ask for a rebind. executeBindings later copies and clears those bits under the instance
 * lock. If either bit was set, it reads every item property once and applies them all. With a null
 * item the reads are skipped, so the texts get null, the placeholder 0 and the shirt flag false.
 */
package com.cylario.squad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cylario.squad.BR;

public class PlayerListItemBindingImpl extends PlayerListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.view.View mboundView4;

    public PlayerListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects six views from the root into an array. The slots used below are 0
        // for the ConstraintLayout root, 1 to 3 for the three TextViews, 4 for a plain View and 5
        // for the ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PlayerListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields; none are tracked, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Each bound view's tag is cleared once it has been located, and setRootTag then ties the
        // root view to this binding.
        this.imageView2.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.textView2.setTag(null);
        this.textView3.setTag(null);
        this.textView4.setTag(null);
        setRootTag(root);
        // Forces a first full bind: the flags become 0x2, so the 0x3 test in executeBindings
        // passes even before any item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: the initial all-ones value is replaced by the single
                // bit 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether item or invalidate, means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (BR.item == variableId) {
                setItem((com.cylario.squad.players.list.models.PlayerItemUI) variable);
        }
        else {
            // Any id other than BR.item yields false, telling the caller that the variable does
            // not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.cylario.squad.players.list.models.PlayerItemUI Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 marks the item as changed; the lock keeps this write from interleaving with
            // the copy-and-clear in executeBindings.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing happen in one locked step, so a setItem during the bind sets a
            // fresh bit and, through its own requestRebind, causes another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemPlaceholder = 0;
        java.lang.String itemLastName = null;
        java.lang.String itemImage = null;
        boolean itemShirtExist = false;
        java.lang.String itemNumber = null;
        com.cylario.squad.players.list.models.PlayerItemUI Item = mItem;
        java.lang.String itemFirstName = null;

        // Example: after setItem on a freshly built row the flags are 0x3; 0x3 & 0x3 is nonzero,
        // so all six properties are read.
        if ((dirtyFlags & 0x3L) != 0) {



                if (Item != null) {
                    // read Item.placeholder
                    itemPlaceholder = Item.getPlaceholder();
                    // read Item.lastName
                    itemLastName = Item.getLastName();
                    // read Item.image
                    itemImage = Item.getImage();
                    // read Item.shirtExist
                    itemShirtExist = Item.isShirtExist();
                    // read Item.number
                    itemNumber = Item.getNumber();
                    // read Item.firstName
                    itemFirstName = Item.getFirstName();
                }
        }
        // The same mask gates the view writes, so views are touched only on a pass where something
        // was marked dirty.
        if ((dirtyFlags & 0x3L) != 0) {

            com.cylario.squad.utils.BindingFunctionsKt.loadLargePlayerImage(this.imageView2, itemImage, itemPlaceholder);
            // One shirtExist value drives both mboundView4 and textView2, keeping the two views in
            // step.
            com.galvimex.coreui.utils.BindingFunctionsKt.viewVisibility(this.mboundView4, itemShirtExist);
            com.galvimex.coreui.utils.BindingFunctionsKt.viewVisibility(this.textView2, itemShirtExist);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView2, itemNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView3, itemFirstName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView4, itemLastName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
