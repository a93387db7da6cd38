/*
 * Bus reply carrying one RecoveryPointDetails value; it stays null until the replying side calls
 * setRecoveryPoints.
 */
package org.fenlario.storage.cdp;

import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.cdp.RecoveryPointDetails;

public class DescribeVmInstanceRecoveryPointReply extends MessageReply {

    private RecoveryPointDetails recoveryPoints;

    public RecoveryPointDetails getRecoveryPoints() {
        return recoveryPoints;
    }

    public void setRecoveryPoints(RecoveryPointDetails recoveryPoints) {
        this.recoveryPoints = recoveryPoints;
    }
}
