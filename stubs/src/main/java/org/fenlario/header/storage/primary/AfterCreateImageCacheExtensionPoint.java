/* Stands in for the host server's extension point run after an image cache is made on a primary storage. */
package org.fenlario.header.storage.primary;

import org.fenlario.header.core.Completion;

public interface AfterCreateImageCacheExtensionPoint {
    void saveEncryptAfterCreateImageCache(String hostUuid, ImageCacheInventory inventory, Completion completion);

    void checkEncryptImageCache(String hostUuid, ImageCacheInventory inventory, Completion completion);
}
