/*
 * Step named double check block scsi lun target: it looks up the LUN by its name through bkd, and
 * the completion copies the found target into the shared VO and outData. It shares alreadyMapped
 * and outData with create-lun-map and, being a NoRollbackFlow, has no undo.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class MapLunToHostFlow$3 extends NoRollbackFlow {
    String __name__;
    final MapLunToHostFlow this$0;
    private final Boolean[] val$alreadyMapped;
    private final Map val$outData;

    MapLunToHostFlow$3(MapLunToHostFlow mapLunToHostFlow, Boolean[] boolArr, Map outData) {
        this.this$0 = mapLunToHostFlow;
        this.__name__ = "double check block scsi lun target";
        this.val$alreadyMapped = boolArr;
        this.val$outData = outData;
    }

    public void run(final FlowTrigger trigger, Map data) {
        this.this$0.bkd.getLunByName(this.this$0.blockScsiLunVO.getName(), new MapLunToHostFlow$3$1(this, trigger, new AsyncBackup[0], this.val$outData, trigger));
    }

    // nothing to check when the lun is already mapped and its target is known
    public boolean skip(Map data) {
        // E.g. alreadyMapped[0] false runs the step; true with a null or empty target also runs
        // it; true with a target set skips it.
        if (!this.val$alreadyMapped[0] || StringUtils.isEmpty(this.this$0.blockScsiLunVO.getTarget())) {
            return false;
        }
        return true;
    }
}
