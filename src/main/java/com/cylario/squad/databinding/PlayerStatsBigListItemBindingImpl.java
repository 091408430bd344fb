/*
 * Fills a stats row from a PlayerStatItemUI. setItem stores it, marks a dirty bit and asks for a
 * rebind. executeBindings then copies the names, number and value into the text views and hands
 * the image and placeholder to loadLargePlayerImage. No fields are observed, so only setItem and
 * invalidateAll start a pass.
 */
package com.cylario.squad.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import com.cylario.squad.BR;
import com.cylario.squad.R;
import com.cylario.squad.teamstats.list.models.PlayerStatItemUI;

/**
 * Binds a player's row of a team stats ranking: photo, names, shirt number and the value.
 */
public class PlayerStatsBigListItemBindingImpl extends PlayerStatsBigListItemBinding {

    public PlayerStatsBigListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0, (ImageView) root.findViewById(R.id.image), (Guideline) root.findViewById(R.id.imageEnd), (Guideline) root.findViewById(R.id.imageStart), (TextView) root.findViewById(R.id.name), (TextView) root.findViewById(R.id.number), (TextView) root.findViewById(R.id.surname), (TextView) root.findViewById(R.id.value));
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setItem(@Nullable PlayerStatItemUI item) {
        mItem = item;
        synchronized(this) {
            // OR keeps any bit already set, so a pending full invalidation (0x2) becomes 0x3
            // rather than being narrowed to this variable.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == BR.item) {
            setItem((PlayerStatItemUI) variable);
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
        // With 0 local fields passed to the base class there is nothing to observe, so every call
        // reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        final PlayerStatItemUI item = mItem;
        // The texts are written on every pass whichever dirty bit is set; a null item writes null,
        // which a TextView shows as empty text.
        name.setText(item != null ? item.getFirstName() : null);
        surname.setText(item != null ? item.getLastName() : null);
        number.setText(item != null ? item.getNumber() : null);
        value.setText(item != null ? item.getValue() : null);
        com.cylario.squad.utils.BindingFunctionsKt.loadLargePlayerImage(image, item != null ? item.getImage() : null, item != null ? item.getPlaceholder() : 0);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
