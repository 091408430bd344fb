/*
 * Open or close requests that getDrawerMenuActions emits to the drawer.
 */
package com.cylario.core.repositories.drawermenu

enum class DrawerMenuAction {
    OPEN,
    CLOSE
}
