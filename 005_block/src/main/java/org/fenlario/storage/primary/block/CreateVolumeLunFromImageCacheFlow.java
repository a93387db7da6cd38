/*
 * Works in two async steps: it looks the image cache LUN up on the array by name through the given
 * backend, then asks the backend to clone it under the volume LUN's name with the storage's
 * provisioning strategy. Only after the clone succeeds does it copy the array's answers into the
 * volume record, persist it and publish it under Params.BlockScsiLun, the key later flows read.
 * Rollback uses the record held in this object rather than the flow data, and acts only when the
 * clone returned an id.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;

/**
 * Makes the LUN of a new root volume on the array as a clone of the image cache LUN (as the array
 * has it), stores its
 * record and puts it under Params.BlockScsiLun. Rollback deletes the LUN and its record.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
class CreateVolumeLunFromImageCacheFlow implements Flow {
    String __name__ = "create-volume-lun-from-image-cache";

    @Autowired
    protected BlockPrimaryStorageFactory blockPrimaryStorageFactory;
    @Autowired
    protected DatabaseFacade dbf;

    private final BlockPrimaryStorageDeviceBackend backend;
    /**
     * Name the array knows the cache LUN by; the lookup at run fails the flow if the backend
     * cannot resolve it.
     */
    private final String imageCacheLunName;
    /**
     * Must carry a name for the clone, a primary storage uuid for choosing the provisioning
     * strategy and a uuid for the rollback lookup.
     */
    private final BlockScsiLunVO volumeLun;

    CreateVolumeLunFromImageCacheFlow(BlockPrimaryStorageDeviceBackend backend, String imageCacheLunName, BlockScsiLunVO volumeLun) {
        this.backend = backend;
        this.imageCacheLunName = imageCacheLunName;
        this.volumeLun = volumeLun;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        backend.getImageCacheLun(imageCacheLunName, new ReturnValueCompletion<BlockScsiLunVO>(trigger) {
            @Override
            public void success(BlockScsiLunVO cacheLun) {
                // The clone starts only once the cache LUN is known; a failed lookup fails the
                // flow with nothing made on the array.
                cloneCacheLun(cacheLun, trigger, data);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                trigger.fail(errorCode);
            }
        });
    }

    private void cloneCacheLun(BlockScsiLunVO cacheLun, FlowTrigger trigger, Map data) {
        backend.createLunFromTemplate(cacheLun, volumeLun.getName(), blockPrimaryStorageFactory.getVolumeProvisioningStrategy(volumeLun.getPrimaryStorageUuid()), new ReturnValueCompletion<BlockScsiLunVO>(trigger) {
            @Override
            public void success(BlockScsiLunVO created) {
                volumeLun.setId(created.getId());
                volumeLun.setWwn(created.getWwn());
                volumeLun.setLunType(created.getLunType());
                // Unlike the plain create flow, the size is taken from the array's answer too,
                // overwriting any size already on the record.
                volumeLun.setSize(created.getSize());
                volumeLun.setUsedSize(created.getUsedSize());
                // Always a fresh insert: the record is expected not to be stored yet.
                dbf.persist(volumeLun);
                // Publishing under the same key the plain create flow uses lets later steps work
                // the same way for either kind of LUN.
                data.put(BlockPrimaryStorageConstants.Params.BlockScsiLun, volumeLun);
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
        // Id stays null until the clone succeeds, so a failed lookup or clone leaves nothing to
        // delete.
        if (volumeLun.getId() == null) {
            trigger.rollback();
            return;
        }
        backend.deleteLun(volumeLun.getId(), new Completion(trigger) {
            @Override
            public void success() {
                BlockScsiLunVO vo = dbf.findByUuid(volumeLun.getUuid(), BlockScsiLunVO.class);
                if (vo != null) {
                    dbf.remove(vo);
                }
                trigger.rollback();
            }

            @Override
            public void fail(ErrorCode errorCode) {
                // A failed delete is ignored so the rest of the rollback chain still runs.
                trigger.rollback();
            }
        });
    }
}
