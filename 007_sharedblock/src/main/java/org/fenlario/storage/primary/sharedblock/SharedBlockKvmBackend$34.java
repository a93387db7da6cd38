/*
 * Flow step that deactivates a shareable volume on every host connected to its primary storage,
 * and passes non-shareable volumes straight through. run fetches the host list, builds one
 * ErrorCodeList and steps a While loop over the hosts. Each step goes through AsyncSafeAspect
 * advice into lambda$0_aroundBody0, which asks the backend to deactivate the volume's install path
 * on that host, with a $34$1 callback. Errors are collected rather than stopping the loop, and
 * SharedBlockKvmBackend$34$2 fails or advances the flow once the loop finishes.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.volume.VolumeInventory;

class SharedBlockKvmBackend$34 extends NoRollbackFlow {
    /**
     * Flow name built from the volume uuid, in the form deactivate-volume-<uuid>-on-all-hosts.
     */
    String __name__;
    final SharedBlockKvmBackend backend;

    private final VolumeInventory volume;

    /**
     * Set once in the static initializer before any instance exists; _lambda$0 then uses it to
     * build each step's join point.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    SharedBlockKvmBackend$34(SharedBlockKvmBackend backend, VolumeInventory volume) {
        this.backend = backend;
        this.volume = volume;
        SharedBlockKvmBackend$34.this.__name__ = String.format("deactivate-volume-%s-on-all-hosts", SharedBlockKvmBackend$34.this.volume.getUuid());
    }

    public void run(FlowTrigger trigger, Map data) {
        // A volume that is not shareable needs no cross-host deactivation, so the step moves on
        // without querying any hosts.
        if (!volume.isShareable()) {
            trigger.next();
            return;
        }

        // One list serves all hosts and is created on each run, so errors from an earlier run do
        // not carry over.
        ErrorCodeList errList = new ErrorCodeList();
        List<HostInventory> hosts = backend.sharedBlockGroupFactory.getConnectedHostsForOperation(volume.getPrimaryStorageUuid());
        new While<>(hosts).step((hostInv, completion) -> {
            _lambda$0(volume, errList, hostInv, completion);
        }, 5).run(new SharedBlockKvmBackend$34$2(this, trigger, new AsyncBackup[]{}, errList, trigger));
    }

    static final void lambda$0_aroundBody0(SharedBlockKvmBackend$34 self, VolumeInventory volume, ErrorCodeList errList, HostInventory hostInv, WhileCompletion completion, JoinPoint joinpointArg) {
        // Only this volume's install path is deactivated, passed as a one-element list, using the
        // NULL lvmlockd locking type.
        self.backend.deactivate(Collections.singletonList(volume.getInstallPath()), volume.getPrimaryStorageUuid(), hostInv.getUuid(), LvmlockdLockingType.NULL, true, false, new SharedBlockKvmBackend$34$1(self, completion, new AsyncBackup[]{}, completion, errList));
    }

    // runs the per-host deactivation through the AsyncSafeAspect advice
    private void _lambda$0(VolumeInventory volumeInv, ErrorCodeList errorList, HostInventory hostInv, WhileCompletion completion1) {
        JoinPoint joinPoint = Factory.makeJP(SharedBlockKvmBackend$34.ajc$tjp_0, this, this, new Object[]{volumeInv, errorList, hostInv, completion1});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new SharedBlockKvmBackend$34$AjcClosure1(new Object[]{this, volumeInv, errorList, hostInv, completion1, joinPoint}), joinPoint);
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("SharedBlockKvmBackend.java", SharedBlockKvmBackend$34.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$0", "org.fenlario.storage.primary.sharedblock.SharedBlockKvmBackend$34", "org.fenlario.header.volume.VolumeInventory:org.fenlario.header.errorcode.ErrorCodeList:org.fenlario.header.host.HostInventory:org.fenlario.header.core.WhileCompletion", "arg0:arg1:hostInv:completion1", "", "void"), 1653);
    }
}
