package com.cylario.core.repositories.deepLinks;

/**
 * Holds the one pending deep link until a screen consumes it (sets it back to null). A Java
 * interface: callers use both getItem()/setItem() and the property item.
 */
public interface DeepLinksRepository {

    DeepLinkEntity getItem();

    void setItem(DeepLinkEntity item);
}
