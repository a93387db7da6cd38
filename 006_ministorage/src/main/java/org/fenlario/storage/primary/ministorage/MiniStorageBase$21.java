/*
 * Flow step that downloads an ISO to primary storage on one host and deletes it again if the flow
 * rolls back. Both run and rollback read the target host from the flow data under
 * "flowOperateOnHost", so an earlier step has to put it there. run sends the download message to
 * the backend with a completion that fills the reply and then advances or fails the flow. rollback
 * builds a delete message from the same message's ISO spec, primary storage uuid and VM uuid.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.storage.primary.DeleteIsoFromPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DownloadIsoToPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DownloadIsoToPrimaryStorageReply;

class MiniStorageBase$21 implements Flow {
    private final MiniStorageHypervisorBackend backend;
    private final DownloadIsoToPrimaryStorageMsg msg;
    private final DownloadIsoToPrimaryStorageReply reply;
    final MiniStorageBase storage;
    
    MiniStorageBase$21(MiniStorageBase base, MiniStorageHypervisorBackend backend, DownloadIsoToPrimaryStorageMsg msg, DownloadIsoToPrimaryStorageReply reply)  {
        storage = base;
        this.backend = backend;
        this.msg = msg;
        this.reply = reply;
    }
    
    @Override
    public void run( final FlowTrigger trigger, Map data) {
        // A missing key yields a null host uuid, which is passed on to the backend as it is.
        final String hostUuid = (String) data.get("flowOperateOnHost");
        backend.handle(msg,hostUuid,new MiniStorageBase$21$1(this, msg, new AsyncBackup[0], msg, hostUuid, reply, trigger));
    }
    
    @Override
    public void rollback( final FlowRollback trigger, Map data) {
        String hostUuid = (String) data.get("flowOperateOnHost");
        DeleteIsoFromPrimaryStorageMsg dmsg = new DeleteIsoFromPrimaryStorageMsg();
        dmsg.setIsoSpec(msg.getIsoSpec());
        dmsg.setPrimaryStorageUuid(msg.getPrimaryStorageUuid());
        dmsg.setVmInstanceUuid(msg.getVmInstanceUuid());
        backend.handle(dmsg,hostUuid,new MiniStorageBase$21$2(this, trigger, new AsyncBackup[0], msg, hostUuid, trigger));
    }
}
