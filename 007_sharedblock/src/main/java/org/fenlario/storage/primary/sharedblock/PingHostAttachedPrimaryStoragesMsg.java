/*
 * Carries a ping request from one host (hostUuid) covering several shared-block groups
 * (primaryStorageUuids). The group's base routes it by primaryStorageUuid and hands it to the
 * backend of that host's hypervisor type.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.header.storage.primary.PrimaryStorageMessage;
import java.util.List;
import java.util.Map;
import org.fenlario.header.message.NeedReplyMessage;

/**
 * Request of the shared-block primary storage.
 */
public class PingHostAttachedPrimaryStoragesMsg extends NeedReplyMessage implements PrimaryStorageMessage {
    /**
     * Decides which group's base receives the message; it is not necessarily one of the groups in
     * primaryStorageUuids.
     */
    private String primaryStorageUuid;

    public String getPrimaryStorageUuid() {
        return primaryStorageUuid;
    }

    public void setPrimaryStorageUuid(String primaryStorageUuid) {
        this.primaryStorageUuid = primaryStorageUuid;
    }

    /**
     * The groups to check on hostUuid. The matching reply lists, among them, the groups whose lock
     * the host lost.
     */
    private List<String> primaryStorageUuids;
    private String hostUuid;

    public List<String> getPrimaryStorageUuids() {
        return primaryStorageUuids;
    }

    public void setPrimaryStorageUuids(List<String> primaryStorageUuids) {
        this.primaryStorageUuids = primaryStorageUuids;
    }

    public String getHostUuid() {
        return hostUuid;
    }

    public void setHostUuid(String hostUuid) {
        this.hostUuid = hostUuid;
    }
}
