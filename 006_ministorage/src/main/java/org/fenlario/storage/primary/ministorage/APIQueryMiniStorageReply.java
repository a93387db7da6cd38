/*
 * Carries the mini storage inventories that answer a query, and builds a sample reply with one
 * Basic-type, enabled, connected entry.
 */
package org.fenlario.storage.primary.ministorage;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.List;

import org.fenlario.header.query.APIQueryReply;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.header.storage.primary.PrimaryStorageState;
import org.fenlario.header.storage.primary.PrimaryStorageStatus;

@RestResponse(allTo = "inventories")
public class APIQueryMiniStorageReply extends APIQueryReply {
    /**
     * Stored by reference from setInventories and null until set.
     */
    private List<MiniStorageInventory> inventories;

    public static APIQueryMiniStorageReply __example__() {
        APIQueryMiniStorageReply reply = new APIQueryMiniStorageReply();
        // Only the available capacities are filled in, both with the same value. Total capacity,
        // zone, clusters and url are left unset here. The type string matches the one
        // APIAddMiniStorageMsg sets.
        MiniStorageInventory inv = new MiniStorageInventory();

        inv.setMiniStorageType(MiniStorageType.Basic);
        String psUuid = uuid();
        inv.setUuid(psUuid);
        inv.setName("test primary storage");
        inv.setDescription("test primary storage description");
        inv.setType("MiniStorage");
        inv.setAvailablePhysicalCapacity(1073741824L);
        inv.setAvailableCapacity(1073741824L);
        inv.setState(PrimaryStorageState.Enabled.toString());
        inv.setStatus(PrimaryStorageStatus.Connected.toString());
        inv.setCreateDate(new Timestamp(1510669257141L));
        inv.setLastOpDate(new Timestamp(1510669257141L));

        // Arrays.asList yields a fixed-size, one-element list.
        reply.setInventories(Arrays.asList(inv));

        reply.setSuccess(true);
        return reply;
    }

    public List<MiniStorageInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<MiniStorageInventory> inventories) {
        this.inventories = inventories;
    }
}
