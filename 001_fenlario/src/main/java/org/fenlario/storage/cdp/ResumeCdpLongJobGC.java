/*
 * Resumes a suspended long job when the resources it depends on change. setup registers event
 * predicates for the host, backup storage and primary storages whose uuids are set. triggerNow
 * re-reads the job and cancels when it is missing or not Suspended. Otherwise it sends a
 * ResumeLongJobMsg to the longjob service of a management node, and ResumeCdpLongJobGC$1 turns the
 * reply into success or failure of the completion.
 */
package org.fenlario.storage.cdp;

import org.fenlario.core.Platform;
import org.fenlario.core.gc.EventBasedGarbageCollector;
import org.fenlario.core.gc.GC;
import org.fenlario.core.gc.GCCompletion;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.host.HostCanonicalEvents;
import org.fenlario.header.host.HostStatus;
import org.fenlario.header.longjob.LongJobState;
import org.fenlario.header.longjob.LongJobVO;
import org.fenlario.header.longjob.ResumeLongJobMsg;
import org.fenlario.header.storage.backup.BackupStorageCanonicalEvents;
import org.fenlario.header.storage.backup.BackupStorageStatus;
import org.fenlario.header.storage.primary.PrimaryStorageCanonicalEvent;

public class ResumeCdpLongJobGC extends EventBasedGarbageCollector {
    /**
     * These are the uuids of the resources to watch. setup skips any that is null, so a collector
     * may watch only some of them.
     */
    @GC
    public String hostUuid;
    @GC
    public String backupStorageUuid;
    @GC
    public String rootPsUuid;
    @GC
    public String dataPsUuid;
    /**
     * This is the job that triggerNow loads from the database and resumes.
     */
    @GC
    public String longJobUuid;

    /**
     * Matches two kinds of event for this primary storage: a status change to the Connected
     * status, and its deletion. Events for other storages return false.
     */
    private void onPsEvent(String psUuid) {
        onEvent("/primaryStorage/status/change",
                (tokens, data) -> {
                    PrimaryStorageCanonicalEvent.PrimaryStorageStatusChangedData d = (PrimaryStorageCanonicalEvent.PrimaryStorageStatusChangedData) data;
                    if (d.getPrimaryStorageUuid().equals(psUuid) && d.getNewStatus().equals(HostStatus.Connected.toString())) {
                        return true;
                    }
                    return false;
                });

        onEvent("/primaryStorage/delete",
                (tokens, data) -> {
                    PrimaryStorageCanonicalEvent.PrimaryStorageDeletedData d = (PrimaryStorageCanonicalEvent.PrimaryStorageDeletedData) data;
                    return psUuid.equals(d.getPrimaryStorageUuid());
                });
    }

    /**
     * Backup storage gets only a status-change predicate, which matches a switch of this storage
     * to Connected. No delete predicate is registered for it.
     */
    private void onBsEvent(String bsUuid) {
        onEvent("/backup-storage/status/change",
                (tokens, data) -> {
                    BackupStorageCanonicalEvents.BackupStorageStatusChangedData d = (BackupStorageCanonicalEvents.BackupStorageStatusChangedData) data;
                    if (d.getBackupStorageUuid().equals(bsUuid) && d.getNewStatus().equals(BackupStorageStatus.Connected.toString())) {
                        return true;
                    }
                    return false;
                });
    }

    @Override
    protected void setup() {
        if (backupStorageUuid != null) {
            onBsEvent(backupStorageUuid);
        }
        if (rootPsUuid != null) {
            onPsEvent(rootPsUuid);
        }
        if (dataPsUuid != null) {
            onPsEvent(dataPsUuid);
        }

        // The storage predicates are registered above this return, so a collector without a host
        // still watches its storages. The host predicates need hostUuid.
        if (hostUuid == null) {
            return;
        }

        onEvent("/host/status/change",
                (tokens, data) -> {
                    HostCanonicalEvents.HostStatusChangedData d = (HostCanonicalEvents.HostStatusChangedData) data;
                    if (d.getHostUuid().equals(hostUuid) && d.getNewStatus().equals(HostStatus.Connected.toString())) {
                        return true;
                    }
                    return false;
                });

        onEvent("/host/delete",
                (tokens, data) -> {
                    HostCanonicalEvents.HostDeletedData d = (HostCanonicalEvents.HostDeletedData) data;
                    // The comparison starts from the non-null hostUuid, so a deletion event
                    // carrying a null host uuid simply does not match.
                    return hostUuid.equals(d.getHostUuid());
                });
    }

    @Override
    protected void triggerNow(GCCompletion completion) {
        LongJobVO jobVO = dbf.findByUuid(longJobUuid, LongJobVO.class);
        // For example, a job found in the Running state, or one that has been deleted, cancels the
        // collection instead of resuming anything.
        if (jobVO == null || jobVO.getState() != LongJobState.Suspended) {
            completion.cancel();
            return;
        }

        // Only the job uuid is set on the message, and the target node is chosen below.
        ResumeLongJobMsg msg = new ResumeLongJobMsg();
        // resume on the node owning the job, or on this node if none owns it
        String mnId = jobVO.getManagementNodeUuid() != null ? jobVO.getManagementNodeUuid() : Platform.getManagementServerId();
        msg.setUuid(longJobUuid);
        bus.makeServiceIdByManagementNodeId(msg, "longjob", mnId);
        bus.send(msg, new ResumeCdpLongJobGC$1(this, completion, new AsyncBackup[0], completion));
    }
}
