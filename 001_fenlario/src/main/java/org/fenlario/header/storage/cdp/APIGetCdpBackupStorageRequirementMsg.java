/*
 * Declares the GET request sent to /cdp-backup-storage/{backupStorageUuid}/requirement. It carries
 * one backup storage UUID, and APIGetCdpBackupStorageRequirementReply answers it.
 */
package org.fenlario.header.storage.cdp;

import org.springframework.http.HttpMethod;
import org.fenlario.header.message.APIGetMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;

/**
 * 检查备份存储上是否安装cdp，及配置情况，及qemu版本等
 **/
@RestRequest(
        path = "/cdp-backup-storage/{backupStorageUuid}/requirement",
        responseClass = APIGetCdpBackupStorageRequirementReply.class,
        method = HttpMethod.GET
)
public class APIGetCdpBackupStorageRequirementMsg extends APIGetMessage {

    /**
     * The field name matches the {backupStorageUuid} placeholder in the REST path.
     */
    @APIParam(emptyString = false)
    private String backupStorageUuid;

    public String getBackupStorageUuid() {
        return backupStorageUuid;
    }

    public void setBackupStorageUuid(String backupStorageUuid) {
        this.backupStorageUuid = backupStorageUuid;
    }

    /**
     * Sample request whose only field is filled from the inherited uuid() helper.
     */
    public static APIGetCdpBackupStorageRequirementMsg __example__() {
        APIGetCdpBackupStorageRequirementMsg msg = new APIGetCdpBackupStorageRequirementMsg();
        msg.setBackupStorageUuid(uuid());
        return msg;
    }
}
