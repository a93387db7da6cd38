/*
 * First step of MapLunToHostFlow's chain, named check-lun-mapped. run asks the backend bkd whether
 * the enclosing flow's LUN is already mapped to its host ref, and passes a MapLunToHostFlow$1$1
 * that stores the answer in val$alreadyMapped[0]. skip leaves the step out when isInvalidPSHostRef
 * holds, so slot 0 keeps the false it started with. Both methods read fields that the enclosing
 * run sets before the chain starts.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

/**
 * Asks the array whether the LUN is already mapped to the host; the answer comes back through
 * alreadyMapped.
 */
class MapLunToHostFlow$1 extends NoRollbackFlow {
    String __name__;
    final MapLunToHostFlow this$0;
    final Boolean[] val$alreadyMapped;

    MapLunToHostFlow$1(MapLunToHostFlow mapLunToHostFlow, Boolean[] boolArr) {
        this.this$0 = mapLunToHostFlow;
        this.val$alreadyMapped = boolArr;
        this.__name__ = "check-lun-mapped";
    }

    public void run(final FlowTrigger trigger, Map data) {
        this.this$0.bkd.checkLunHasMappedToHost(this.this$0.blockPrimaryStorageHostRefVO, this.this$0.blockScsiLunVO, new MapLunToHostFlow$1$1(this, trigger, new AsyncBackup[0], trigger));
    }

    public boolean skip(Map data) {
        return this.this$0.isInvalidPSHostRef(this.this$0.blockPrimaryStorageHostRefVO);
    }
}
