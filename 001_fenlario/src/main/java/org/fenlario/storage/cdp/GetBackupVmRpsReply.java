/*
 * Bus reply carrying a list of rp uuids as strings; the list is null until set.
 */
package org.fenlario.storage.cdp;

import java.util.List;
import org.fenlario.header.message.MessageReply;

public class GetBackupVmRpsReply extends MessageReply {

    private List<String> rpUuids;

    public List<String> getRpUuids() {
        return rpUuids;
    }

    public void setRpUuids(List<String> rpUuids) {
        this.rpUuids = rpUuids;
    }
}
