/*
 * Carries the resource replication inventories that answer a query, and builds a sample reply
 * showing two replication records for one resource on one primary storage.
 */
package org.fenlario.storage.primary.ministorage;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.List;

import org.fenlario.header.query.APIQueryReply;
import org.fenlario.header.rest.RestResponse;

@RestResponse(allTo = "inventories")
public class APIQueryMiniStorageResourceReplicationReply extends APIQueryReply {
    private List<MiniStorageResourceReplicationInventory> inventories;

    public static APIQueryMiniStorageResourceReplicationReply __example__() {
        APIQueryMiniStorageResourceReplicationReply reply = new APIQueryMiniStorageResourceReplicationReply();
        MiniStorageResourceReplicationInventory inv1 = new MiniStorageResourceReplicationInventory();

        // psUuid and resUuid are drawn once and shared by both entries, so the sample pairs two
        // records for the same resource and storage. Each record's own uuid and host uuid come
        // from separate uuid() calls.
        String psUuid = uuid();
        String resUuid = uuid();

        inv1.setUuid(uuid());
        inv1.setPrimaryStorageUuid(psUuid);
        inv1.setResourceUuid(resUuid);
        inv1.setHostUuid(uuid());
        inv1.setState(ReplicationState.Enabled);
        // Type is stored as a string through toString on the enum, while state, role, network
        // status and disk status take enum values directly.
        inv1.setType(ReplicationType.Basic.toString());
        inv1.setRole(ReplicationRole.Primary);
        inv1.setNetworkStatus(ReplicationNetworkStatus.Connected);
        inv1.setDiskStatus(ReplicationDiskStatus.UpToDate);
        inv1.setCreateDate(new Timestamp(1510669257141L));
        inv1.setLastOpDate(new Timestamp(1510669257141L));

        // The second entry repeats the first field by field, apart from its freshly drawn uuids,
        // so both carry the Primary role and UpToDate disk status.
        MiniStorageResourceReplicationInventory inv2 = new MiniStorageResourceReplicationInventory();

        inv2.setUuid(uuid());
        inv2.setPrimaryStorageUuid(psUuid);
        inv2.setResourceUuid(resUuid);
        inv2.setHostUuid(uuid());
        inv2.setState(ReplicationState.Enabled);
        inv2.setType(ReplicationType.Basic.toString());
        inv2.setRole(ReplicationRole.Primary);
        inv2.setNetworkStatus(ReplicationNetworkStatus.Connected);
        inv2.setDiskStatus(ReplicationDiskStatus.UpToDate);
        inv2.setCreateDate(new Timestamp(1510669257141L));
        inv2.setLastOpDate(new Timestamp(1510669257141L));

        // The fixed-size, two-element list is kept by reference.
        reply.setInventories(Arrays.asList(inv1, inv2));

        reply.setSuccess(true);
        return reply;
    }

    public List<MiniStorageResourceReplicationInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<MiniStorageResourceReplicationInventory> inventories) {
        this.inventories = inventories;
    }
}
