/*
 * Carries the list of mini storage host reference inventories that answers a query, and can build
 * a sample reply holding two filled-in entries.
 */
package org.fenlario.storage.primary.ministorage;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.List;

import org.fenlario.header.message.DocUtils;
import org.fenlario.header.query.APIQueryReply;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.header.storage.primary.PrimaryStorageHostStatus;

@RestResponse(allTo = "inventories")
public class APIQueryMiniStorageHostRefReply extends APIQueryReply {
    /**
     * Holds the very list passed to setInventories, not a copy, and stays null until that setter
     * runs.
     */
    private List<MiniStorageHostRefInventory> inventories;

    /**
     * Builds one sample entry with a Connected host status. Total and available capacity get
     * identical values, both physical and logical, so the sample shows nothing used. Creation and
     * last change share one timestamp.
     */
    private static MiniStorageHostRefInventory getOneInventory() {
        MiniStorageHostRefInventory inv = new MiniStorageHostRefInventory();

        inv.setHostUuid(DocUtils.uuidForAPIDoc());
        inv.setPrimaryStorageUuid(DocUtils.uuidForAPIDoc());
        inv.setStatus(PrimaryStorageHostStatus.Connected);

        inv.setAvailablePhysicalCapacity(1073741824L);
        inv.setTotalPhysicalCapacity(1073741824L);

        inv.setTotalCapacity(1073741824L);
        inv.setAvailableCapacity(1073741824L);

        inv.setCreateDate(new Timestamp(1510669257141L));
        inv.setLastOpDate(new Timestamp(1510669257141L));

        return inv;
    }

    /**
     * Calls getOneInventory twice, so the fixed-size list holds two separate objects, then marks
     * the reply successful.
     */
    public static APIQueryMiniStorageHostRefReply __example__() {
        APIQueryMiniStorageHostRefReply reply = new APIQueryMiniStorageHostRefReply();

        reply.setInventories(Arrays.asList(getOneInventory(), getOneInventory()));

        reply.setSuccess(true);
        return reply;
    }

    public List<MiniStorageHostRefInventory> getInventories() {
        return inventories;
    }

    public void setInventories(List<MiniStorageHostRefInventory> inventories) {
        this.inventories = inventories;
    }
}
