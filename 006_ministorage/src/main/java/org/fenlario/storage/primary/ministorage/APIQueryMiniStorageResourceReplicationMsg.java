/*
 * Declares a GET query over mini storage resource replication inventories. It answers at a path
 * listing all of them or at one that selects a single uuid. AutoQuery ties it to its reply and
 * inventory classes, and the class adds no fields of its own.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Arrays;
import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.query.APIQueryMessage;
import org.fenlario.header.query.AutoQuery;
import org.fenlario.header.rest.RestRequest;

/**
 * @api
 *
 * @category
 *
 * @cli
 *
 * @httpMsg
 * {
 *   "org.fenlario.storage.primary.ministorage.APIQueryMiniStorageResourceReplicationMsg": {
 *     "conditions": [],
 *     "session": {
 *       "uuid": "e4c127586cf049678df11dca4b3ddcb1"
 *     }
 *   }
 * }
 *
 * @msg
 * {
 *   "org.fenlario.storage.primary.ministorage.APIQueryMiniStorageResourceReplicationMsg": {
 *     "conditions": [],
 *     "session": {
 *       "uuid": "e4c127586cf049678df11dca4b3ddcb1"
 *     }
 *   }
 * }
 *
 * @result
 * {
 *   "org.fenlario.storage.primary.ministorage.APIQueryMiniStorageResourceReplicationReply": {
 *     "inventories": [],
 *     "success": true
 *   }
 * }
 */
@RestRequest(
        path = "/primary-storage/mini/replications",
        optionalPaths = "/primary-storage/mini/replications/{uuid}",
        responseClass = APIQueryMiniStorageResourceReplicationReply.class,
        method = HttpMethod.GET
)
@AutoQuery(replyClass = APIQueryMiniStorageResourceReplicationReply.class, inventoryClass = MiniStorageResourceReplicationInventory.class)
public class APIQueryMiniStorageResourceReplicationMsg extends APIQueryMessage {
    /**
     * Returns an empty sample list. Because Arrays.asList builds it from a zero-length array, it
     * is fixed-size and rejects add or remove.
     */
    public static List<String> __example__() {
        return Arrays.asList(new String[0]);
    }
}
