/*
 * APIReply carrying one RecoveryPointDetails object in its inventories field, which is null until
 * a handler sets it.
 */
package org.fenlario.header.storage.cdp;

import org.fenlario.header.message.APIReply;

public class APIDescribeVmInstanceRecoveryPointReply extends APIReply {

    private RecoveryPointDetails inventories;

    public RecoveryPointDetails getInventories() {
        return inventories;
    }

    public void setInventories(RecoveryPointDetails inventories) {
        this.inventories = inventories;
    }
}
