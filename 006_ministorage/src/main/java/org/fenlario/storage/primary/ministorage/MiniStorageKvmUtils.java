/*
 * Gives backend flow steps a base for working on one host's drbd replica of a resource. handle()
 * reads the replica row for resourceUuid and hostUuid, copies role, disk status, network status
 * and size into a ReplicationInformation, and passes it with the same trigger to doHandle. After
 * that, only doHandle completes the trigger. changeDrbdRole rewrites the stored role of every
 * replica of the resource.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.List;

import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.storage.primary.ministorage.MiniStorageKvmCommands.ReplicationInformation;

import static org.fenlario.core.Platform.operr;

/**
 * Helpers of the mini storage KVM backend.
 */
public class MiniStorageKvmUtils {
    /**
     * Works on the drbd replica of a resource on one host: handle() looks the replica up and hands
     * it to doHandle; a missing replica fails the trigger.
     */
    public abstract static class ResourceDrbdHandler {
        protected final String hostUuid;
        protected final String primaryStorageUuid;
        protected final String resourceUuid;

        public ResourceDrbdHandler(String hostUuid, String primaryStorageUuid, String resourceUuid) {
            this.hostUuid = hostUuid;
            this.primaryStorageUuid = primaryStorageUuid;
            this.resourceUuid = resourceUuid;
        }

        protected abstract void doHandle(ReplicationInformation replica, FlowTrigger trigger);

        public void handle(FlowTrigger trigger) {
            // Only resourceUuid and hostUuid select the row; primaryStorageUuid is used only in
            // the error text.
            MiniStorageResourceReplicationVO vo = Q.New(MiniStorageResourceReplicationVO.class)
                    .eq(MiniStorageResourceReplicationVO_.resourceUuid, resourceUuid)
                    .eq(MiniStorageResourceReplicationVO_.hostUuid, hostUuid)
                    .find();
            if (vo == null) {
                trigger.fail(operr("no replica of resource[uuid:%s] on host[uuid:%s] of primary storage[uuid:%s]",
                        resourceUuid, hostUuid, primaryStorageUuid));
                return;
            }
            ReplicationInformation replica = new ReplicationInformation();
            // Enums go to the agent as their names; a null column stays null instead of failing on
            // toString.
            replica.setRole(vo.getRole() == null ? null : vo.getRole().toString());
            replica.setDiskStatus(vo.getDiskStatus() == null ? null : vo.getDiskStatus().toString());
            replica.setNetworkStatus(vo.getNetworkStatus() == null ? null : vo.getNetworkStatus().toString());
            replica.setSize(vo.getSize());
            doHandle(replica, trigger);
        }

        /** Makes the replica on this host secondary and the replicas elsewhere (the promoted peer) primary. */
        protected void changeDrbdRole() {
            // After both updates, this host's row is Secondary and every other row of the resource
            // is Primary: with replicas on hosts A and B and hostUuid A, A becomes Secondary and B
            // becomes Primary.
            SQL.New("update MiniStorageResourceReplicationVO r set r.role = :role where r.resourceUuid = :res and r.hostUuid = :host")
                    .param("role", ReplicationRole.Secondary).param("res", resourceUuid).param("host", hostUuid).execute();
            SQL.New("update MiniStorageResourceReplicationVO r set r.role = :role where r.resourceUuid = :res and r.hostUuid <> :host")
                    .param("role", ReplicationRole.Primary).param("res", resourceUuid).param("host", hostUuid).execute();
        }
    }
}
