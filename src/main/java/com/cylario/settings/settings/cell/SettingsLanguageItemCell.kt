package com.cylario.settings.settings.cell

import com.cylario.settings.R
import com.cylario.settings.databinding.SettingsLanguageItemBinding
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.components.adapter.recycler.holder.BindableViewHolder
import com.galvimex.components.adapter.recycler.holder.ClickItem

/**
 * The language row: its title and the language the app shows; a tap goes to onClick.
 */
class SettingsLanguageItemCell(item: SettingsItemUI, onClick: (ClickItem<SettingsItemUI>) -> Unit) :
    Cell<SettingsItemUI>(item.type.name, item, R.layout.settings_language_item, onClick) {

    override fun onBind(holder: BindableViewHolder, position: Int) {
        with(holder.bindings as SettingsLanguageItemBinding) {
            title.setText(data.title)
            language.setText(R.string.settings_current_language)
        }
    }
}
