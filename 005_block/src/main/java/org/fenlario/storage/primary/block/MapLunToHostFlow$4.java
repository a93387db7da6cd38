/*
 * Step named discovery-lun: a new dispatcher sends discoverLun for the host ref's host, with the
 * LUN and the iSCSI server that bkd reports for it, and the completion moves the flow on. It has
 * no undo.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class MapLunToHostFlow$4 extends NoRollbackFlow {
    String __name__;
    final MapLunToHostFlow this$0;

    MapLunToHostFlow$4(MapLunToHostFlow mapLunToHostFlow) {
        this.this$0 = mapLunToHostFlow;
        this.__name__ = "discovery-lun";
    }

    public void run(final FlowTrigger trigger, Map data) {
        new BlockPrimaryStorageKvmCommandDispatcher().discoverLun(this.this$0.blockPrimaryStorageHostRefVO.getHostUuid(), this.this$0.blockScsiLunVO, this.this$0.bkd.getIscsiServer(this.this$0.blockScsiLunVO), new MapLunToHostFlow$4$1(this, trigger, new AsyncBackup[0], trigger));
    }

    public boolean skip(Map data) {
        // Skipped only for an invalid host ref; alreadyMapped plays no part here, unlike in
        // create-lun-map.
        return this.this$0.isInvalidPSHostRef(this.this$0.blockPrimaryStorageHostRefVO);
    }
}
