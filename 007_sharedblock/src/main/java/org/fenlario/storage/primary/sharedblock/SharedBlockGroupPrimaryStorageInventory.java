/*
 * Builds the view of a shared-block group that is handed to callers: the base primary-storage
 * fields copied by the superclass, the group's type string, and the SharedBlockVO rows whose group
 * uuid equals the entity's uuid.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.List;

import org.fenlario.core.db.Q;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;

/**
 * Inventory of a shared-block group: the primary storage's fields and its shared disks.
 */
public class SharedBlockGroupPrimaryStorageInventory extends PrimaryStorageInventory {
    private String sharedBlockGroupType;
    private List<SharedBlockVO> sharedBlocks;

    public SharedBlockGroupPrimaryStorageInventory(SharedBlockGroupVO vo) {
        super(vo);
        sharedBlockGroupType = vo.getSharedBlockGroupType();
        // Runs one database query each time an inventory is built, and the list holds the entity
        // rows themselves.
        sharedBlocks = Q.New(SharedBlockVO.class).eq(SharedBlockVO_.sharedBlockGroupUuid, vo.getUuid()).list();
    }

    public static SharedBlockGroupPrimaryStorageInventory valueOf(SharedBlockGroupVO vo) {
        return new SharedBlockGroupPrimaryStorageInventory(vo);
    }

    public String getSharedBlockGroupType() {
        return sharedBlockGroupType;
    }

    public List<SharedBlockVO> getSharedBlocks() {
        return sharedBlocks;
    }
}
