/* Stands in for the host server's extension point consulted when an image is made. */
package org.fenlario.header.image;

public interface CreateImageExtensionPoint {
    String getImageDescription(ImageInventory inv);
}
