/*
 * Wraps profile models in list cells, each passing its id's enum name, its model and its layout to
 * Cell. onBind casts the holder's bindings to the binding class of that layout and fills the views
 * from the model.
 */
package com.cylario.profile.account.profile.cells

import com.cylario.profile.R
import com.cylario.profile.account.profile.models.ProfileCategoryUi
import com.cylario.profile.account.profile.models.ProfileInfoUi
import com.cylario.profile.databinding.ProfileCategoryItemBinding
import com.cylario.profile.databinding.ProfileDeleteItemBinding
import com.cylario.profile.databinding.ProfileInfoItemBinding
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.components.adapter.recycler.holder.BindableViewHolder

/** A heading of the profile list. */
class ProfileCategoryCell(item: ProfileCategoryUi) :
    Cell<ProfileCategoryUi>(item.id.name, item, R.layout.profile_category_item) {

    override fun onBind(holder: BindableViewHolder, position: Int) {
        (holder.bindings as ProfileCategoryItemBinding).title.setText(data.title)
    }
}

/** A detail of the profile: its name and value; a tap reaches the detail's listener. */
class ProfileInfoCell(item: ProfileInfoUi) :
    Cell<ProfileInfoUi>(item.id.name, item, R.layout.profile_info_item, { it.item.onInfoClick() }) {

    // A tap is handled by the lambda given to Cell, which calls the item's onInfoClick; binding
    // only sets the two texts.
    override fun onBind(holder: BindableViewHolder, position: Int) {
        with(holder.bindings as ProfileInfoItemBinding) {
            title.setText(data.title)
            info.text = data.info
        }
    }
}

/** The link that deletes the profile on the website. */
class ProfileDeleteCell(private val onDelete: () -> Unit) :
    Cell<Unit>("delete_profile", Unit, R.layout.profile_delete_item) {

    /**
     * Here the link view itself gets the listener, replaced on each bind, so only that view reacts
     * and no cell-level click is passed to Cell.
     */
    override fun onBind(holder: BindableViewHolder, position: Int) {
        (holder.bindings as ProfileDeleteItemBinding).deleteProfile.setOnClickListener { onDelete() }
    }
}
