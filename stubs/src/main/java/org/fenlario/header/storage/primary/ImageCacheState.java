/* Stands in for the host server's ImageCacheState. */
package org.fenlario.header.storage.primary;

public enum ImageCacheState {
    ready, deleting;
}
