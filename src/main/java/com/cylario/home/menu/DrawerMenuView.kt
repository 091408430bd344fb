/*
 * Drawer view that shows menu rows in a RecyclerView. Setting items flattens the MenuItemUI list
 * into adapter cells and submits them. An expanded parent's sub-items are placed inline right
 * after it. All cells share clickListener, which forwards the clicked item's menuId to
 * itemClickListener.
 */
package com.cylario.home.menu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.doOnPreDraw
import androidx.recyclerview.widget.LinearLayoutManager
import com.cylario.home.R
import com.cylario.home.databinding.ViewDrawerBinding
import com.galvimex.components.adapter.recycler.CompositeAdapter
import com.galvimex.components.adapter.recycler.data.Cell
import com.galvimex.components.adapter.recycler.holder.ClickItem
import com.galvimex.kotlin.extensions.getColorInt

class DrawerMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var items: List<MenuItemUI>? = null
        set(value) {
            field = value
            // Cells keep the input order. A parent with two sub-items gives three consecutive
            // cells when isExpanded is true and one cell when it is false. Setting null submits an
            // empty list.
            val list = mutableListOf<Cell<*>>().apply {
                // Top-level MenuSubItemUI entries add nothing, so sub-items appear only under
                // their parent.
                value?.forEach { menuItemUI ->
                    when (menuItemUI) {
                        is MenuItemUI.MenuHeaderItemUi -> {
                            add(MenuHeaderCell(menuItemUI, clickListener))
                        }
                        is MenuItemUI.MenuSimpleItemUI -> {
                            add(MenuItemCell(menuItemUI, clickListener))
                        }
                        is MenuItemUI.MenuParentItemUI -> {
                            add(MenuParentItemCell(menuItemUI, clickListener))
                            if (menuItemUI.isExpanded) {
                                val mapNotNull: List<MenuSubItemCell> =
                                    menuItemUI.subItems.map {
                                        MenuSubItemCell(
                                            it,
                                            clickListener
                                        )
                                    }
                                addAll(mapNotNull)
                            }
                        }
                        is MenuItemUI.MenuSubItemUI -> {
                            // do nothing
                        }
                    }
                }
            }
            adapter.submitList(list)
        }

    private val adapter =
        CompositeAdapter(true)

    /**
     * clickListener reads this property at click time, so replacing it after items are set still
     * applies to cells that already exist.
     */
    var itemClickListener: (String) -> Unit = {}

    private val binding = ViewDrawerBinding.inflate(LayoutInflater.from(context), this)

    private val clickListener: (ClickItem<*>) -> Unit = {
        val item = it.item as MenuItemUI
        itemClickListener(item.menuId)
    }

    /**
     * Property initializers run in declaration order before this block, so adapter and binding
     * already exist when the recycler is wired here.
     */
    init {
        setBackgroundColor(context.getColorInt(R.color.app_white_90))
        binding.menuRecycler.layoutManager = LinearLayoutManager(context)
        binding.menuRecycler.adapter = adapter

        doOnPreDraw { }
    }
}
