package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.storage.primary.PrimaryStorageHostStatus;
import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;

/**
 * Maps the LUN under Params.BlockScsiLun to the host under Params.BlockPrimaryStorageHostRef: checks
 * whether the array maps it already, maps it, re-reads its target and has the host discover it.
 * Rollback deletes the map this flow made.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class MapLunToHostFlow implements Flow {
    String __name__ = "map-lun-to-host";

    @Autowired
    protected BlockPrimaryStorageFactory blockPrimaryStorageFactory;

    BlockPrimaryStorageDeviceBackend bkd;
    BlockScsiLunVO blockScsiLunVO;
    BlockPrimaryStorageHostRefVO blockPrimaryStorageHostRefVO;
    private MapLunToHostFlow$2 createLunMapFlow;

    /** A host ref that is missing, or whose host is disconnected from the storage, gets no map. */
    boolean isInvalidPSHostRef(BlockPrimaryStorageHostRefVO hostRef) {
        return hostRef == null || hostRef.getStatus() == PrimaryStorageHostStatus.Disconnected;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        blockScsiLunVO = (BlockScsiLunVO) data.get(BlockPrimaryStorageConstants.Params.BlockScsiLun);
        blockPrimaryStorageHostRefVO = (BlockPrimaryStorageHostRefVO) data.get(BlockPrimaryStorageConstants.Params.BlockPrimaryStorageHostRef);
        // a LUN cloned for an upload carries no storage of its own: it is on the host ref's
        bkd = blockPrimaryStorageFactory.getBlockPrimaryStorageDeviceBackend(blockScsiLunVO.getPrimaryStorageUuid() != null || blockPrimaryStorageHostRefVO == null
                ? blockScsiLunVO.getPrimaryStorageUuid() : blockPrimaryStorageHostRefVO.getPrimaryStorageUuid());
        Boolean[] alreadyMapped = new Boolean[]{false};
        createLunMapFlow = new MapLunToHostFlow$2(this, alreadyMapped, data);

        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("map-lun-%s-to-host", blockScsiLunVO.getName()));
        chain.then(new MapLunToHostFlow$1(this, alreadyMapped));
        chain.then(createLunMapFlow);
        chain.then(new MapLunToHostFlow$3(this, alreadyMapped, data));
        chain.then(new MapLunToHostFlow$4(this));
        chain.done(new MapLunToHostFlowDoneHandler(trigger, new AsyncBackup[0], trigger));
        chain.error(new MapLunToHostFlowErrorHandler(trigger, new AsyncBackup[0], trigger));
        chain.start();
    }

    @Override
    public void rollback(FlowRollback trigger, Map data) {
        if (createLunMapFlow == null || createLunMapFlow.skip(data)) {
            trigger.rollback();
            return;
        }
        createLunMapFlow.rollback(trigger, data);
    }
}
