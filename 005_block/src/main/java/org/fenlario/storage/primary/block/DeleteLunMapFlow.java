/*
 * One workflow step with no rollback: it takes the LUN and the host ref from the shared flow data,
 * asks the backend of the host ref's storage to remove the map between them, and then moves the
 * chain on or fails it with the backend's error. Both keys must be present before it runs.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCode;
import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;

/**
 * Deletes on the array the map of the LUN under Params.BlockScsiLun to the host under
 * Params.BlockPrimaryStorageHostRef.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class DeleteLunMapFlow extends NoRollbackFlow {
    String __name__ = "delete-lun-map";

    @Autowired
    protected BlockPrimaryStorageFactory blockPrimaryStorageFactory;

    @Override
    public void run(FlowTrigger trigger, Map data) {
        BlockScsiLunVO lun = (BlockScsiLunVO) data.get(BlockPrimaryStorageConstants.Params.BlockScsiLun);
        BlockPrimaryStorageHostRefVO hostRef = (BlockPrimaryStorageHostRefVO) data.get(BlockPrimaryStorageConstants.Params.BlockPrimaryStorageHostRef);
        // The backend is chosen by the host ref's storage uuid, not the LUN's, so the two are
        // expected to match.
        blockPrimaryStorageFactory.getBlockPrimaryStorageDeviceBackend(hostRef.getPrimaryStorageUuid()).deleteLunMap(lun, hostRef, new Completion(trigger) {
            @Override
            public void success() {
                trigger.next();
            }

            @Override
            public void fail(ErrorCode errorCode) {
                // Being a no-rollback flow, a failure here undoes nothing itself; the map is left
                // as the array has it.
                trigger.fail(errorCode);
            }
        });
    }
}
