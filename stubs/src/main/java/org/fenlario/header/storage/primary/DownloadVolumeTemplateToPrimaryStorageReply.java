/* Stands in for the host server's DownloadVolumeTemplateToPrimaryStorageReply. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.message.MessageReply;

public class DownloadVolumeTemplateToPrimaryStorageReply extends MessageReply {
    private ImageCacheInventory imageCache;

    public ImageCacheInventory getImageCache() { return imageCache; }
    public void setImageCache(ImageCacheInventory imageCache) { this.imageCache = imageCache; }
}
