/* Stands in for the host server's factory of one primary storage type: the storage service finds it by type to add the storage and to handle its messages. */
package org.fenlario.header.storage.primary;

import org.fenlario.storage.primary.PrimaryStorageBase;

public interface PrimaryStorageFactory {
    PrimaryStorageType getPrimaryStorageType();
    PrimaryStorageInventory createPrimaryStorage(PrimaryStorageVO vo, APIAddPrimaryStorageMsg msg);
    PrimaryStorageBase getPrimaryStorage(PrimaryStorageVO vo);
    PrimaryStorageInventory getInventory(String uuid);
}
