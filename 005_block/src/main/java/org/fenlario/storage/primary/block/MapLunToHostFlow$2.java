/*
 * Flow step named create-lun-map: run asks bkd to create the lun map for the outer flow's LUN and
 * host ref, and rollback asks bkd to delete it. The one-element alreadyMapped array and the
 * outData map are shared with the double-check step, so flags and results set elsewhere are seen
 * here.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;

class MapLunToHostFlow$2 implements Flow {
    String __name__;
    final MapLunToHostFlow this$0;
    private final Boolean[] val$alreadyMapped;
    private final Map val$outData;

    MapLunToHostFlow$2(MapLunToHostFlow mapLunToHostFlow, Boolean[] boolArr, Map outData) {
        this.this$0 = mapLunToHostFlow;
        this.val$alreadyMapped = boolArr;
        this.val$outData = outData;
        this.__name__ = "create-lun-map";
    }

    public void run(final FlowTrigger trigger, Map data) {
        this.this$0.bkd.createLunMap(this.this$0.blockScsiLunVO, this.this$0.blockPrimaryStorageHostRefVO, new MapLunToHostFlow$2$1(this, trigger, new AsyncBackup[0], this.val$outData, trigger));
    }

    public void rollback(final FlowRollback trigger, Map data) {
        // The FlowRollback is passed twice, once as the completion's AsyncBackup and once as the
        // chain the completion resumes.
        this.this$0.bkd.deleteLunMap(this.this$0.blockScsiLunVO, this.this$0.blockPrimaryStorageHostRefVO, new MapLunToHostFlow$2$2(this, trigger, new AsyncBackup[0], trigger));
    }

    public boolean skip(Map data) {
        // Runs only if not yet mapped and the host ref is valid; e.g. alreadyMapped[0] true, or an
        // invalid ref, skips it. A null alreadyMapped[0] throws on unboxing.
        if (!this.val$alreadyMapped[0] && !this.this$0.isInvalidPSHostRef(this.this$0.blockPrimaryStorageHostRefVO)) {
            return false;
        }
        return true;
    }
}
