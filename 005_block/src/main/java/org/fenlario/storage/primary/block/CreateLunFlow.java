/*
 * Runs as one step of a workflow and shares the LUN record with later steps through the flow data
 * map. It changes that record in place, so later steps see the array id and WWN without looking
 * them up again. Run needs a storage uuid on the record, or a host ref in the data to take it
 * from, because both the backend and the provisioning strategy are chosen by that uuid. Rollback
 * reads the same key and acts only when run got as far as an array id.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.core.Platform;

import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;

/**
 * Makes on the array the LUN that the flow data holds under Params.BlockScsiLun, and stores its
 * record with the array's id, WWN and type. Rollback deletes the LUN and its record.
 */
@Configurable(preConstruction = true, autowire = org.springframework.beans.factory.annotation.Autowire.BY_TYPE)
public class CreateLunFlow implements Flow {
    String __name__ = "create-lun";

    @Autowired
    protected BlockPrimaryStorageFactory blockPrimaryStorageFactory;
    @Autowired
    protected DatabaseFacade dbf;

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // This is the object later flows read under the same key, so every setter below is visible
        // to them.
        BlockScsiLunVO lun = (BlockScsiLunVO) data.get(BlockPrimaryStorageConstants.Params.BlockScsiLun);
        // a LUN of an image cache is named and sized only: it takes the storage of the host ref
        // the flow runs with, and a uuid of its own
        if (lun.getPrimaryStorageUuid() == null && data.get(BlockPrimaryStorageConstants.Params.BlockPrimaryStorageHostRef) != null) {
            lun.setPrimaryStorageUuid(((BlockPrimaryStorageHostRefVO) data.get(BlockPrimaryStorageConstants.Params.BlockPrimaryStorageHostRef)).getPrimaryStorageUuid());
        }
        // A uuid set by the caller is kept, so a record already stored under it is found at the
        // lookup below and updated rather than duplicated.
        if (lun.getUuid() == null) {
            lun.setUuid(Platform.getUuid());
        }
        BlockPrimaryStorageDeviceBackend backend = blockPrimaryStorageFactory.getBlockPrimaryStorageDeviceBackend(lun.getPrimaryStorageUuid());
        backend.createLun(lun, blockPrimaryStorageFactory.getVolumeProvisioningStrategy(lun.getPrimaryStorageUuid()), new ReturnValueCompletion<BlockScsiLunVO>(trigger) {
            @Override
            public void success(BlockScsiLunVO created) {
                lun.setId(created.getId());
                lun.setWwn(created.getWwn());
                lun.setLunType(created.getLunType());
                lun.setUsedSize(created.getUsedSize());
                // A record may already exist under this uuid; updating it keeps one row per LUN,
                // and persisting covers the first save.
                if (dbf.findByUuid(lun.getUuid(), BlockScsiLunVO.class) == null) {
                    dbf.persist(lun);
                } else {
                    dbf.update(lun);
                }
                // The chain moves on only after the record is saved, so later steps can rely on it
                // being in the database.
                trigger.next();
            }

            @Override
            public void fail(ErrorCode errorCode) {
                trigger.fail(errorCode);
            }
        });
    }

    @Override
    public void rollback(FlowRollback trigger, Map data) {
        BlockScsiLunVO lun = (BlockScsiLunVO) data.get(BlockPrimaryStorageConstants.Params.BlockScsiLun);
        // No array id means create never succeeded, so there is nothing on the array to delete.
        if (lun == null || lun.getId() == null) {
            trigger.rollback();
            return;
        }
        // The storage uuid used here is the one run set or received, so rollback reaches the same
        // backend as create.
        blockPrimaryStorageFactory.getBlockPrimaryStorageDeviceBackend(lun.getPrimaryStorageUuid()).deleteLun(lun.getId(), new Completion(trigger) {
            @Override
            public void success() {
                BlockScsiLunVO vo = dbf.findByUuid(lun.getUuid(), BlockScsiLunVO.class);
                if (vo != null) {
                    dbf.remove(vo);
                }
                trigger.rollback();
            }

            @Override
            public void fail(ErrorCode errorCode) {
                // A failed delete still lets the rollback chain go on, leaving the LUN on the
                // array and its record in place.
                trigger.rollback();
            }
        });
    }
}
