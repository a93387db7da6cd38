/*
 * Completion run when a round of per-host iSCSI target scans, made while attaching an iSCSI server
 * to a cluster, finishes. If the shared error list holds any cause, it either starts another scan
 * round through the manager or fails the caller's completion. The shared AtomicInteger counts down
 * the rounds that remain. On a clean round it saves the server-cluster ref and starts a three-step
 * flow chain whose error and done handlers carry the same completion. The public done() only hands
 * off to the AsyncBackup around advice, which reaches done_aroundBody0 through
 * StorageDeviceManagerImpl$57$AjcClosure1.
 */
package org.fenlario.storage.device;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.storage.device.iscsi.APIAttachIscsiServerToClusterMsg;
import org.fenlario.storage.device.iscsi.IscsiServerClusterRefVO;
import org.fenlario.storage.device.iscsi.IscsiServerVO;

class StorageDeviceManagerImpl$57 extends WhileDoneCompletion {
    boolean iscsiServerChanged;
    final StorageDeviceManagerImpl manager;
    private final ErrorCodeList errList;
    /**
     * The same counter object is passed on to access$24, so the remaining count carries across
     * rescans rather than being reset.
     */
    private final AtomicInteger retryTimes;
    private final Completion completion;
    private final List hostVOS;
    private final List attachedHostUuids;
    private final APIAttachIscsiServerToClusterMsg msg;
    private final IscsiServerClusterRefVO refVO;
    private final IscsiServerVO vo;
    private final boolean allowDiffConfig;
    private final Map hostIscsiServerMap;
    
    StorageDeviceManagerImpl$57(StorageDeviceManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups, ErrorCodeList errList, AtomicInteger retryTimes, Completion completion, List hostVOS, List attachedHostUuids, APIAttachIscsiServerToClusterMsg msg, IscsiServerClusterRefVO refVO, IscsiServerVO vo, boolean allowDiffConfig, Map hostIscsiServerMap) {
        super(backup, backups);
        this.manager = manager;
        this.errList = errList;
        this.retryTimes = retryTimes;
        this.completion = completion;
        this.hostVOS = hostVOS;
        this.attachedHostUuids = attachedHostUuids;
        this.msg = msg;
        this.refVO = refVO;
        this.vo = vo;
        this.allowDiffConfig = allowDiffConfig;
        this.hostIscsiServerMap = hostIscsiServerMap;
        try {
            iscsiServerChanged = false;
        } finally {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        }
    }
    
    /**
     * Packs this and the error list into the closure's argument array, so the advice can run the
     * real body with its own context.
     */
    public void done(ErrorCodeList errorCodeList) {
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCodeList;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new StorageDeviceManagerImpl$57$AjcClosure1(args));
    }
    
    // body of done(), run by the AsyncBackup advice
    static final void done_aroundBody0(StorageDeviceManagerImpl$57 self, ErrorCodeList errorCodeList) {
        // The failure decision reads the errList captured at construction; the errorCodeList
        // argument is not read in the body.
        if (!self.errList.getCauses().isEmpty()) {
            // Example with the counter at 3: the first failed round leaves 2 and rescans, the next
            // leaves 1 and rescans, and the third reaches 0 and fails.
            if (self.retryTimes.decrementAndGet() != 0) {
                StorageDeviceManagerImpl.logger.warn(String.format("scan host iscsi target failed, remaining scan times %s", self.retryTimes.get()));
                StorageDeviceManagerImpl.access$24(self.manager, self.hostVOS, self.attachedHostUuids, self.msg, self.refVO, self.retryTimes, self.completion);
            } else {
                // Only the first recorded cause is reported; any later causes in errList are not
                // passed on.
                self.completion.fail(self.errList.getCauses().get(0));
            }
            // Returning here means the ref is not persisted and no flow chain starts on any failed
            // round, whether it retries or gives up.
            return;
        }
        // The ref is written only after a scan round ends with no causes, and before the flow
        // chain starts.
        self.manager.dbf.persistAndRefresh(self.refVO);
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("sync-iscsi-%s-%s", self.msg.getUuid(), self.vo.getIp()));
        // Steps 1, 2 and 3 run in that order; step 4 gets refVO and the completion for the error
        // path, and step 5 gets the completion for the done path.
        chain.then(new StorageDeviceManagerImpl$57$1(self, self.allowDiffConfig, self.hostIscsiServerMap))
                .then(new StorageDeviceManagerImpl$57$2(self, self.hostIscsiServerMap, self.vo, self.msg, self.allowDiffConfig))
                .then(new StorageDeviceManagerImpl$57$3(self, self.vo, self.attachedHostUuids, self.msg))
                .error(new StorageDeviceManagerImpl$57$4(self, self.msg, new AsyncBackup[0], self.refVO, self.completion))
                .done(new StorageDeviceManagerImpl$57$5(self, self.msg, new AsyncBackup[0], self.completion))
                .start();
    }
    
}
