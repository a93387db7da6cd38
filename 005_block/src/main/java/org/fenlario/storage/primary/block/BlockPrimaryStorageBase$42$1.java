/*
 * Completion receiving a BlockScsiLunVO. On success it copies the returned LUN's identity onto the
 * outer object's val$heartbeatLunVO and moves the flow on; on failure it fails the flow with the
 * error code.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class BlockPrimaryStorageBase$42$1 extends ReturnValueCompletion<BlockScsiLunVO> {
    final /* synthetic */ FlowTrigger val$trigger;
    final BlockPrimaryStorageBase$42 this$1;
    
    BlockPrimaryStorageBase$42$1(final BlockPrimaryStorageBase$42 this$1, final AsyncBackup backup, final AsyncBackup[] backups, final FlowTrigger val$trigger) {
        super(backup, backups);
        this.this$1 = this$1;
        this.val$trigger = val$trigger;
    }
    
    public void success(final BlockScsiLunVO vo) {
        // wwn, target, LUN map id and id are copied before next, so later flow steps see the
        // filled-in heartbeat record. A null vo throws before the flow advances.
        this.this$1.val$heartbeatLunVO.setWwn(vo.getWwn());
        this.this$1.val$heartbeatLunVO.setTarget(vo.getTarget());
        this.this$1.val$heartbeatLunVO.setLunMapId(vo.getLunMapId());
        this.this$1.val$heartbeatLunVO.setId(vo.getId());
        this.val$trigger.next();
    }
    
    public void fail(final ErrorCode errorCode) {
        this.val$trigger.fail(errorCode);
    }
}
