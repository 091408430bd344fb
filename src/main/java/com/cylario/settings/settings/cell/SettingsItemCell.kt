/*
 * Shows one settings row. The cell is built from a row model and a click callback for the
 * settings_item layout, and it writes the model's title resource into the row's text view.
 */
package com.cylario.settings.settings.cell

import com.cylario.settings.R
import com.cylario.settings.databinding.SettingsItemBinding
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.components.adapter.recycler.holder.BindableViewHolder
import com.galvimex.components.adapter.recycler.holder.ClickItem

/**
 * A row of the settings list: its title; a tap goes to onClick.
 */
class SettingsItemCell(item: SettingsItemUI, onClick: (ClickItem<SettingsItemUI>) -> Unit) :
    Cell<SettingsItemUI>(item.type.name, item, R.layout.settings_item, onClick) {

    /**
     * The holder must carry a SettingsItemBinding; any other binding fails the cast.
     */
    override fun onBind(holder: BindableViewHolder, position: Int) {
        (holder.bindings as SettingsItemBinding).title.setText(data.title)
    }
}
