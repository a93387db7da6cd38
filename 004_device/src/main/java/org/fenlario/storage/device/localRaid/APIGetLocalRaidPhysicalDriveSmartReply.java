/*
 * API reply listing SmartDataStruct rows, one per SMART attribute of the queried drive. result is
 * null until it is filled.
 */
package org.fenlario.storage.device.localRaid;

import org.fenlario.header.message.APIReply;
import java.util.List;

public class APIGetLocalRaidPhysicalDriveSmartReply extends APIReply {
    private List<SmartDataStruct> result;

    public List<SmartDataStruct> getResult() {
        return result;
    }

    public void setResult(List<SmartDataStruct> result) {
        this.result = result;
    }
}
