/*
 * Declares a GET query over mini storage host reference inventories, served at a fixed path or at
 * a path scoped to one primary storage uuid. The AutoQuery annotation names its reply and
 * inventory classes, and the class adds no fields to the inherited query message.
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
 *   "org.fenlario.storage.primary.ministorage.APIQueryMiniStorageHostRefMsg": {
 *     "conditions": [],
 *     "session": {
 *       "uuid": "e4c127586cf049678df11dca4b3ddcb1"
 *     }
 *   }
 * }
 *
 * @msg
 * {
 *   "org.fenlario.storage.primary.ministorage.APIQueryMiniStorageHostRefMsg": {
 *     "conditions": [],
 *     "session": {
 *       "uuid": "e4c127586cf049678df11dca4b3ddcb1"
 *     }
 *   }
 * }
 *
 * @result
 * {
 *   "org.fenlario.storage.primary.ministorage.APIQueryMiniStorageHostRefReply": {
 *     "inventories": [],
 *     "success": true
 *   }
 * }
 */
@RestRequest(
        path = "/primary-storage/mini/host-refs",
        optionalPaths = "/primary-storage/mini/{primaryStorageUuid}/host-refs",
        responseClass = APIQueryMiniStorageHostRefReply.class,
        method = HttpMethod.GET
)
@AutoQuery(replyClass = APIQueryMiniStorageHostRefReply.class, inventoryClass = MiniStorageHostRefInventory.class)
public class APIQueryMiniStorageHostRefMsg extends APIQueryMessage {
    /**
     * Returns an empty sample list. Arrays.asList over a zero-length array gives a fixed-size
     * list, so calling add or remove on it throws UnsupportedOperationException.
     */
    public static List<String> __example__() {
        return Arrays.asList(new String[0]);
    }
}
