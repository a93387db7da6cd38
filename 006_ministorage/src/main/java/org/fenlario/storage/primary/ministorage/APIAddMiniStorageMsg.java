package org.fenlario.storage.primary.ministorage;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.OverriddenApiParam;
import org.fenlario.header.message.OverriddenApiParams;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.header.storage.primary.APIAddPrimaryStorageEvent;
import org.fenlario.header.storage.primary.APIAddPrimaryStorageMsg;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.header.tag.TagResourceType;

/**
 * @api
 *
 * add mini storage
 *
 * @category primary storage
 *
 * @cli
 *
 * @httpMsg
 * {
 *   "org.fenlario.storage.primary.ministorage.APIAddMiniStorageMsg": {
 *     "zoneUuid": "80dc1137993747798fdd584e06bb7218",
 *     "name": "mini storage 1",
 *     "diskIdentifier": "/dev/sdb",
 *     "session": {
 *       "uuid": "e4c127586cf049678df11dca4b3ddcb1"
 *     }
 *   }
 * }
 *
 * @msg
 * {
 *   "org.fenlario.storage.primary.ministorage.APIAddMiniStorageMsg": {
 *     "description": "[string]",
 *     "name": "mini storage 1",
 *     "zoneUuid": "80dc1137993747798fdd584e06bb7218",
 *     "session": {
 *       "uuid": "e4c127586cf049678df11dca4b3ddcb1"
 *     },
 *     "diskIdentifier": "/dev/sdb"
 *   }
 * }
 *
 * @result
 * {
 *   "org.fenlario.header.storage.primary.APIAddPrimaryStorageEvent": {
 *     "inventory": {
 *       "availableCapacity": "[size:bytes]",
 *       "status": "[string]",
 *       "attachedClusterUuids": "[]",
 *       "state": "[string]",
 *       "url": "[string]",
 *       "zoneUuid": "[string]",
 *       "name": "[string]",
 *       "totalCapacity": "[size:bytes]",
 *       "createDate": "[string]",
 *       "lastOpDate": "[string]",
 *       "availablePhysicalCapacity": "[size:bytes]",
 *       "type": "[string]",
 *       "uuid": "[string]",
 *       "description": "[string]"
 *     },
 *     "success": true
 *   }
 * }
 */
@OverriddenApiParams({
        // The url field inherited from the base message is made optional here (at most 2048
        // characters), since the required diskIdentifier below names the disk instead.
        @OverriddenApiParam(
                field="url",
                param=@APIParam(maxLength = 2048, required = false)
        )
})
@RestRequest(
        path = "/primary-storage/mini",
        method = HttpMethod.POST,
        responseClass = APIAddPrimaryStorageEvent.class,
        parameterName = "params"
)
@TagResourceType(PrimaryStorageVO.class)
public class APIAddMiniStorageMsg extends APIAddPrimaryStorageMsg {
    /**
     * @desc identifier of disk, i.e. mpathXXX or sdXXX
     */
    @APIParam
    private String diskIdentifier;

    // Sets the type on the base message so code that reads the inherited field sees "MiniStorage"
    // too, not only callers of getType().
    public APIAddMiniStorageMsg() {
        setType("MiniStorage");
    }

    // Sample for generated API docs. The zone uuid is random on each call, so only name and disk
    // stay stable.
    public static APIAddMiniStorageMsg __example__() {
        APIAddMiniStorageMsg msg = new APIAddMiniStorageMsg();
        msg.setName("mini storage 1");
        msg.setDiskIdentifier("/dev/sdb");
        msg.setZoneUuid(uuid());
        return msg;
    }

    // Always "MiniStorage", whatever setType() stored, so a request cannot change the storage
    // type.
    @Override
    public String getType() {
        return "MiniStorage";
    }

    public String getDiskIdentifier() {
        return diskIdentifier;
    }

    public void setDiskIdentifier(String diskIdentifier) {
        this.diskIdentifier = diskIdentifier;
    }
}
