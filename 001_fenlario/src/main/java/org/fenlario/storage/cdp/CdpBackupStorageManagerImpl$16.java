/*
 * Runs a no-rollback flow step that moves a reverted VM's volumes from Migrating back to Ready. It
 * picks candidate volumes either from the given original volume UUIDs or from the volumes that
 * last belonged to the VM. It then drops any volume that the revert context lists for deletion. It
 * sends one ChangeVolumeStatusMsg per remaining volume, routed to the volume service for that
 * UUID. A shared AtomicInteger starts at the candidate count and is handed, with the flow trigger,
 * to each reply callback.
 */
package org.fenlario.storage.cdp;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.fenlario.core.db.Q;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.cdp.RevertVmFromCdpBackupMsg;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.ChangeVolumeStatusMsg;
import org.fenlario.header.volume.VolumeAO_;
import org.fenlario.header.volume.VolumeStatus;
import org.fenlario.header.volume.VolumeVO;

class CdpBackupStorageManagerImpl$16 extends NoRollbackFlow
{
    public void run( FlowTrigger trigger, Map data )
    {
        if ( msg.isUseExistingVolume() )
        {
            // Only volumes from originVolumeUuids whose status is still Migrating are picked, so
            // volumes already out of Migrating get no message.
            List<String> revertedVolumeUuids = Q.New( VolumeVO.class ).in( ResourceVO_.uuid, originVolumeUuids )
                .eq( VolumeAO_.status, VolumeStatus.Migrating ).select( ResourceVO_.uuid ).listValues();
            // Volumes the revert will delete are removed here, so no status change is sent for
            // them.
            revertedVolumeUuids.removeAll( ctx.getVolumesToDelete() );
            // An empty candidate list sends nothing and advances at once. Otherwise the callbacks
            // count the replies down and advance the flow once all have come back.
            if ( revertedVolumeUuids.isEmpty() )
            {
                trigger.next();
                return;
            }
            // Example: three candidates start the counter at 3, and every callback created in the
            // loop below shares this one counter.
            AtomicInteger pending = new AtomicInteger( revertedVolumeUuids.size() );

            for ( String volUuid: revertedVolumeUuids )
            {
                ChangeVolumeStatusMsg msg = new ChangeVolumeStatusMsg();
                msg.setStatus( VolumeStatus.Ready );
                msg.setVolumeUuid( volUuid );
                // Routes the message to the volume service instance that owns this volume UUID.
                manager.bus.makeTargetServiceIdByResourceUuid( msg, "volume", msg.getVolumeUuid() );
                manager.bus.send( msg, new CdpBackupStorageManagerImpl$16$1( this, msg, new AsyncBackup[0], trigger, pending ) );
            }
            // Returns here so that the lookup by the VM's last-held volumes below does not also
            // run for this request.
            return;
        }

        // Without existing volumes, candidates are found through the VM that last held them rather
        // than through the original UUID list.
        List<String> revertedVolumeUuids = Q.New( VolumeVO.class )
            .eq( VolumeAO_.lastVmInstanceUuid, msg.getVmInstanceUuid() )
            .eq( VolumeAO_.status, VolumeStatus.Migrating ).select( ResourceVO_.uuid ).listValues();
        revertedVolumeUuids.removeAll( ctx.getVolumesToDelete() );
        if ( revertedVolumeUuids.isEmpty() )
        {
            trigger.next();
            return;
        }
        AtomicInteger pending = new AtomicInteger( revertedVolumeUuids.size() );

        for ( String volUuid: revertedVolumeUuids )
        {
            ChangeVolumeStatusMsg msg = new ChangeVolumeStatusMsg();
            msg.setStatus( VolumeStatus.Ready );
            msg.setVolumeUuid( volUuid );
            manager.bus.makeTargetServiceIdByResourceUuid( msg, "volume", msg.getVolumeUuid() );
            // The callback shares trigger and pending. The first failed reply swaps the counter to
            // -1 and fails the flow. A success that brings the counter to 0 calls next.
            manager.bus.send( msg, new CdpBackupStorageManagerImpl$16$2( this, msg, new AsyncBackup[0], trigger, pending ) );
        }
    }
    
    final CdpBackupStorageManagerImpl manager;
    final String __name__ = "change volume status to ready";
    
    private final RevertVmFromCdpBackupMsg msg;
    private final List originVolumeUuids;
    private final RevertVmLongJobContext ctx;

    CdpBackupStorageManagerImpl$16( final CdpBackupStorageManagerImpl manager,
            final RevertVmFromCdpBackupMsg msg,
            final List originVolumeUuids,
            final RevertVmLongJobContext ctx ) {
        this.manager = manager;
        this.msg = msg;
        this.originVolumeUuids = originVolumeUuids;
        this.ctx = ctx;
        super();
    }
}
