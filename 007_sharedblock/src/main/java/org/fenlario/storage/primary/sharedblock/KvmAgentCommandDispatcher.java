/*
 * Each go call asks SharedBlockGroupPrimaryStorageFactory for the connected hosts of the bound
 * primary storage and fails at once when there are none. Otherwise it loads the PrimaryStorageVO
 * and sends the command through SharedBlockImageStoreKvmBackend to the first host listed.
 * @Configurable with preConstruction lets Spring fill dbf and the factory before the constructor
 * body runs.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.List;

import org.fenlario.core.Platform;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.core.db.DatabaseFacade;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;

/**
 * Sends a shared-block agent command to a connected host of a group, whichever host that is.
 */
@Configurable(preConstruction = true, autowire = org.springframework.beans.factory.annotation.Autowire.BY_TYPE)
public class KvmAgentCommandDispatcher {
    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    private SharedBlockGroupPrimaryStorageFactory sharedBlockGroupFactory;

    private final String primaryStorageUuid;

    public KvmAgentCommandDispatcher(String primaryStorageUuid) {
        this.primaryStorageUuid = primaryStorageUuid;
    }

    public <T extends SharedBlockKvmCommands.AgentRsp> void go(String path, SharedBlockKvmCommands.AgentCmd cmd, Class<T> rspType, ReturnValueCompletion<T> completion) {
        List<HostInventory> hosts = sharedBlockGroupFactory.getConnectedHostsForOperation(primaryStorageUuid);
        if (hosts.isEmpty()) {
            // Example: with no connected host and path /sharedblock/imagestore/download, the
            // completion fails with an operr naming the primary storage uuid and that path, and no
            // HTTP call is made.
            completion.fail(Platform.operr("no connected host of the shared block group primary storage[uuid:%s] for %s", primaryStorageUuid, path));
            return;
        }
        PrimaryStorageVO vo = dbf.findByUuid(primaryStorageUuid, PrimaryStorageVO.class);
        // hosts.get(0) takes whichever host the factory lists first. No other host is tried if
        // that call fails.
        new SharedBlockImageStoreKvmBackend(vo).httpCall(path, hosts.get(0).getUuid(), cmd, rspType, completion);
    }
}
