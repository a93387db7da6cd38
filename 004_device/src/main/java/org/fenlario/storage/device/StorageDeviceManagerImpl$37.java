/*
 * Workflow step that saves the NVMe-server-to-cluster reference held in the shared attach context,
 * and deletes it again if the flow later rolls back.
 */
package org.fenlario.storage.device;

import java.util.Map;

import org.fenlario.core.db.SQL;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.storage.device.nvme.NvmeServerClusterRefVO;
import org.fenlario.storage.device.nvme.NvmeServerClusterRefVO_;

class StorageDeviceManagerImpl$37 implements Flow {
    String __name__;
    final StorageDeviceManagerImpl manager;

    private final StorageDeviceManagerImpl.AttachNvmeServerContext context;

    StorageDeviceManagerImpl$37(StorageDeviceManagerImpl impl, StorageDeviceManagerImpl.AttachNvmeServerContext attachContext) {
        this.context = attachContext;
        this.manager = impl;
        this.__name__ = "persist-nvme-server-cluster-refs";
    }

    /**
     * Persists context.refVO through the manager's database facade and lets the flow move on only
     * after that call returns.
     */
    public void run(FlowTrigger trigger, Map data) {
        this.manager.dbf.persistAndRefresh(context.refVO);
        trigger.next();
    }

    /**
     * Deletes by the reference's server and cluster UUIDs rather than by the object, so every row
     * matching that pair goes; trigger.rollback() afterwards passes the rollback on.
     */
    public void rollback(FlowRollback trigger, Map data) {
        SQL.New(NvmeServerClusterRefVO.class).eq(NvmeServerClusterRefVO_.nvmeServerUuid, context.refVO.getNvmeServerUuid())
                .eq(NvmeServerClusterRefVO_.clusterUuid, context.refVO.getClusterUuid())
                .delete();
        trigger.rollback();
    }
}
