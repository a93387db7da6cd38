/*
 * A no-rollback flow step that runs one asynchronous call per connected host of the volume's
 * primary storage, leaving out the host named by hostUuid. run collects the hosts, drops that
 * host, and drives a While loop whose step calls lambda$1. lambda$1 wraps the work in a join point
 * and passes it through AsyncSafeAspect, which reaches lambda$1_aroundBody0 via
 * SharedBlockKvmBackend$167$1$AjcClosure1. That body hands the destination snapshot's absolute
 * install path for the host to SharedBlockKvmBackend.access$25. One ErrorCodeList is shared by
 * every per-host completion and by the completion given to the loop's run.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.storage.primary.PullVolumeSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.volume.VolumeInventory;

class SharedBlockKvmBackend$167$1 extends NoRollbackFlow {
    public void run(final FlowTrigger trigger, Map data) {
        // A new list is made on each run, so errors from an earlier execution of this flow never
        // carry over.
        ErrorCodeList errList = new ErrorCodeList();
        List<HostInventory> hosts = outer.this$0.sharedBlockGroupFactory.getConnectedHostsForOperation(volume.getPrimaryStorageUuid());
        // The host matching hostUuid is left out: with hosts A, B and C and hostUuid B, only A and
        // C get a step.
        hosts.removeIf((h) -> h.getUuid().equals(hostUuid));

        new While<HostInventory>(hosts).step((hostInv, comp) -> {
            lambda$1(msg, completion, errList, hostInv, comp);
        }, 5).run(new SharedBlockKvmBackend$167$1$2(this, trigger, new AsyncBackup[0], errList, trigger));
    }

    String __name__;

    final SharedBlockKvmBackend$167 outer;

    SharedBlockKvmBackend$167$1(SharedBlockKvmBackend$167 outer, PullVolumeSnapshotOnPrimaryStorageMsg msg, VolumeInventory volume, String hostUuid, ReturnValueCompletion completion) {
        this.outer = outer;

        this.msg = msg;
        this.volume = volume;
        this.hostUuid = hostUuid;
        this.completion = completion;
        // The name is built from the destination snapshot's install path; a path p1 gives
        // deactivate-dstPath-p1-on-hosts. A null destination snapshot would throw here.
        __name__ = String.format("deactivate-dstPath-%s-on-hosts", msg.getDstSnapshot().getPrimaryStorageInstallPath());
    }

    private final PullVolumeSnapshotOnPrimaryStorageMsg msg;

    private final VolumeInventory volume;

    private final String hostUuid;

    private final ReturnValueCompletion completion;
    /**
     * The static block below fills this once, before any instance can run lambda$1, and lambda$1
     * reuses it for every join point it makes.
     */
    private static JoinPoint.StaticPart methodJoinPoint$;
    static {
        ajc$preClinit();
    }

    // per-host deactivation, run through the AsyncSafe around advice
    private void lambda$1(PullVolumeSnapshotOnPrimaryStorageMsg msg, ReturnValueCompletion completion, ErrorCodeList errList, HostInventory hostInv, WhileCompletion comp) {
        JoinPoint joinPoint = Factory.makeJP(methodJoinPoint$, this, this, new Object[] { msg, completion, errList, hostInv, comp});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new SharedBlockKvmBackend$167$1$AjcClosure1(new Object[]{ this,msg,completion,errList,hostInv,comp,joinPoint}), joinPoint);
    }

    static final void lambda$1_aroundBody0(SharedBlockKvmBackend$167$1 outer, PullVolumeSnapshotOnPrimaryStorageMsg msg, ReturnValueCompletion completion, ErrorCodeList errList, HostInventory hostInv, WhileCompletion comp, org.aspectj.lang.JoinPoint joinPoint) {
        // The flow instance arrives as outer, so outer.outer.this$0 reaches the backend. The
        // install path is made absolute before the call, and locking type NULL with false is
        // passed alike for every host.
        SharedBlockKvmBackend.access$25(outer.outer.this$0, SharedBlockKvmBackend.convertInstallPathToAbsolute(msg.getDstSnapshot().getPrimaryStorageInstallPath()), msg.getVolume().getPrimaryStorageUuid(), hostInv.getUuid(), LvmlockdLockingType.NULL, false, new SharedBlockKvmBackend$167$1$1(outer, completion, new AsyncBackup[0], comp, errList));
    }
    private static  void ajc$preClinit() {
        Factory factory = new Factory("SharedBlockKvmBackend.java", SharedBlockKvmBackend$167$1.class);
        methodJoinPoint$ = factory.makeSJP("method-execution",factory.makeMethodSig("1002", "lambda$1", "org.fenlario.storage.primary.sharedblock.SharedBlockKvmBackend$167$1", "org.fenlario.header.storage.primary.PullVolumeSnapshotOnPrimaryStorageMsg:org.fenlario.header.core.ReturnValueCompletion:org.fenlario.header.errorcode.ErrorCodeList:org.fenlario.header.host.HostInventory:org.fenlario.header.core.WhileCompletion", "arg0:arg1:arg2:hostInv:comp", "", "void"),6710);
    }
}
