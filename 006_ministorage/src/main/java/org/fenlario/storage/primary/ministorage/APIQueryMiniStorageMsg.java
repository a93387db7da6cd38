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
 *   "org.fenlario.storage.primary.ministorage.APIQueryMiniStorageMsg": {
 *     "conditions": [
 *       "status=Connected",
 *       "state=Enabled",
 *       "type=MiniStorage"
 *     ],
 *     "session": {
 *       "uuid": "e4c127586cf049678df11dca4b3ddcb1"
 *     }
 *   }
 * }
 *
 * @msg
 * {
 *   "org.fenlario.storage.primary.ministorage.APIQueryMiniStorageMsg": {
 *     "conditions": [
 *       "status=Connected",
 *       "state=Enabled",
 *       "type=MiniStorage"
 *     ],
 *     "session": {
 *       "uuid": "e4c127586cf049678df11dca4b3ddcb1"
 *     }
 *   }
 * }
 *
 * @result
 * {
 *   "org.fenlario.storage.primary.ministorage.APIQueryMiniStorageReply": {
 *     "inventories": [
 *       {
 *         "uuid": "36888d8ec698415fa97758f4cf02a5a6",
 *         "name": "mini storage 1",
 *         "description": "this is a mini storage",
 *         "type": "MiniStorage",
 *         "miniStorageType": "Basic",
 *         "availableCapacity": 38005932032,
 *         "availablePhysicalCapacity": 38005932032,
 *         "mountPath": null,
 *         "zoneUuid": "80dc1137993747798fdd584e06bb7218",
 *         "attachedClusterUuids": [
 *           "56c1e2c0279249fd95cfb3f9bfb2d1df"
 *         ],
 *         "url": null,
 *         "state": "Enabled",
 *         "status": "Connected",
 *         "createDate": "May 2, 2016 5:26:47 PM",
 *         "lastOpDate": "May 2, 2016 5:26:47 PM"
 *       }
 *     ],
 *     "success": true
 *   }
 * }
 *
 */
@RestRequest(
        path = "/primary-storage/mini",
        optionalPaths = {"/primary-storage/mini/{uuid}"},
        responseClass = APIQueryMiniStorageReply.class,
        method = HttpMethod.GET
)
@AutoQuery(replyClass = APIQueryMiniStorageReply.class, inventoryClass = MiniStorageInventory.class)
public class APIQueryMiniStorageMsg extends APIQueryMessage {
    // Returns no conditions. The status, state and type conditions in the javadoc above do not
    // come from this method, so the generated example queries every mini storage. Records are
    // served through AutoQuery as MiniStorageInventory. A single storage is reached through the
    // optional /{uuid} path.
    public static List<String> __example__() {
        return Arrays.asList(new String[0]);
    }
}
