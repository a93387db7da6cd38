/*
 * Completion for the backup query that supplies the volume map. On success it merges the returned
 * records into the volumeTargetMap it was given, checks them and advances the flow trigger. On
 * failure it fails the trigger with the same error.
 */
package org.fenlario.storage.cdp;

import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class ComputeNewVolumesQueryCompletion extends ReturnValueCompletion<Map<String, CdpBackupInfo>> {
    private final RevertVmLongJobContext ctx;
    private final Map volumeTargetMap;
    private final FlowTrigger trigger;
    final ComputeNewVolumesFlow flow;

    ComputeNewVolumesQueryCompletion(ComputeNewVolumesFlow this$0, AsyncBackup backup, AsyncBackup[] backups, Map volumeTargetMap, FlowTrigger trigger, RevertVmLongJobContext ctx) {
        super(backup, backups);
        this.flow = this$0;
        this.volumeTargetMap = volumeTargetMap;
        this.trigger = trigger;
        this.ctx = ctx;
    }

    @Override
    public void success(Map<String, CdpBackupInfo> returnValue) {
        volumeTargetMap.putAll(returnValue);

        // The check runs after the merge, so it passes if the map already held records even when
        // the query returned none.
        if (volumeTargetMap.isEmpty()) {
            trigger.fail(Platform.operr("no volume records found from VM backup"));
            return;
        }

        // ComputeNewVolumesFlow and the allocate steps read the remote root uuid stored here from
        // the context.
        ctx.setRemoteRootVolumeUuid(KvmCdpVmLiveRestoreFlowChain.getRootVolumeUuid(volumeTargetMap));
        if (ctx.getRemoteRootVolumeUuid() == null) {
            trigger.fail(Platform.operr("no root volume found from VM backup"));
            return;
        }

        trigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        trigger.fail(errorCode);
    }
}
