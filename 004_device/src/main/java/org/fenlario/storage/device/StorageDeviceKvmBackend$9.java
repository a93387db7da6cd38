/*
 * Turns the reply to an asynchronous KVM host HTTP call that runs a SMART self-test on a RAID
 * physical drive into a SelfTestLocalRaidReply for a ReturnValueCompletion. run sets the thread
 * context and hands {this, reply} in a closure to the AsyncBackupAspect around advice, which calls
 * run_aroundBody0. There the bus reply, the HTTP call reply and the decoded
 * RaidPhysicalDriveSmartTestRsp are checked in that order, and the first failure fails the
 * completion.
 */
package org.fenlario.storage.device;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;
import org.fenlario.storage.device.localRaid.SelfTestLocalRaidReply;

class StorageDeviceKvmBackend$9 extends CloudBusCallBack {
    // the reply is handled in run_aroundBody0, wrapped by the thread context and async backup advice
    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        final Object[] args = new Object[]{this, reply};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new StorageDeviceKvmBackend$9$AjcClosure1(args));
    }

    /**
     * Typed to SelfTestLocalRaidReply, the only value run_aroundBody0 passes to success.
     */
    private final ReturnValueCompletion<SelfTestLocalRaidReply> completion;
    final StorageDeviceKvmBackend backend;
    StorageDeviceKvmBackend$9(final StorageDeviceKvmBackend backend, final AsyncBackup backup, final AsyncBackup[] backups, final ReturnValueCompletion completion) {
        super(backup, backups);
        this.backend = backend;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    static final void run_aroundBody0(final StorageDeviceKvmBackend$9 self, final MessageReply reply) {
        if (!reply.isSuccess()) {
            self.completion.fail(reply.getError());
            return;
        }
        final KVMHostAsyncHttpCallReply kvmHostAsyncHttpCallReply = (KVMHostAsyncHttpCallReply)reply.castReply();
        if (!kvmHostAsyncHttpCallReply.isSuccess()) {
            self.completion.fail(kvmHostAsyncHttpCallReply.getError());
            return;
        }
        final StorageDeviceKvmCommands.RaidPhysicalDriveSmartTestRsp raidPhysicalDriveSmartTestRsp = kvmHostAsyncHttpCallReply.toResponse(StorageDeviceKvmCommands.RaidPhysicalDriveSmartTestRsp.class);
        if (!raidPhysicalDriveSmartTestRsp.isSuccess()) {
            // Platform.operr with a %s format keeps the agent's message text literal.
            self.completion.fail(Platform.operr("%s", raidPhysicalDriveSmartTestRsp.getError()));
            return;
        }
        // A new SelfTestLocalRaidReply carries only the result field of the response; no other
        // response data reaches the caller from here.
        final SelfTestLocalRaidReply selfTestLocalRaidReply = new SelfTestLocalRaidReply();
        selfTestLocalRaidReply.setResult(raidPhysicalDriveSmartTestRsp.result);
        self.completion.success(selfTestLocalRaidReply);
    }
}
