/* Stands in for the host server's hook called when an image-store backup storage gets more agents. */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.header.core.Completion;

public interface ImageStoreExtensionPoint {
    void addMoreAgentInBackupStorage(ImageStoreBackupStorageVO vo, Completion completion);
}
