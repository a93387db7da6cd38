/*
 * Flow step that deactivates, on one host, each child install path listed in the message, one path
 * per iteration of a While loop. run() feeds each path to deactivateChildrenPath, which passes the
 * work through AsyncSafeAspect around advice into lambda$0_aroundBody0. That body skips the
 * volume's own install path and otherwise asks the owning backend to deactivate the path, with
 * SharedBlockKvmBackend$164$2$1 ending the iteration. After the loop,
 * SharedBlockKvmBackend$164$2$2 calls trigger.next(). The step has no rollback.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;
import java.util.Objects;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.host.CommitVolumeSnapshotOnHypervisorMsg;

class SharedBlockKvmBackend$164$2 extends NoRollbackFlow {
    String __name__ = "deactivate-children-installPath";
    final SharedBlockKvmBackend$164 shareFlow;
    private final CommitVolumeSnapshotOnHypervisorMsg msg;
    private final String hostUuid;
    private final Completion completion;
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        // Sets ajc$tjp_0 once when the class loads, before any instance can call
        // deactivateChildrenPath, which needs it.
        ajc$preClinit();
    }

    SharedBlockKvmBackend$164$2(SharedBlockKvmBackend$164 shareFlow, CommitVolumeSnapshotOnHypervisorMsg msg, String hostUuid, Completion completion) {
        this.shareFlow = shareFlow;
        this.msg = msg;
        this.hostUuid = hostUuid;
        this.completion = completion;
    }

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        // The loop's completion gets trigger both as its backup and as the trigger it advances.
        new While<>(msg.getSrcChildrenInstallPathInDb()).each((childrenPathObj, whileCompletion) ->
                deactivateChildrenPath(msg, hostUuid, completion, childrenPathObj, whileCompletion)
        ).run(new SharedBlockKvmBackend$164$2$2(this, trigger, new AsyncBackup[0], trigger));
    }

    // runs the per-path body through AsyncSafeAspect as a method-execution join point
    private void deactivateChildrenPath(CommitVolumeSnapshotOnHypervisorMsg msg, String hostUuid, Completion completion, String childrenPath, WhileCompletion whileCompletion) {
        // A fresh join point per call records this and all five arguments; the closure carries the
        // same values plus the join point.
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{msg, hostUuid, completion, childrenPath, whileCompletion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockKvmBackend$164$2$AjcClosure1(new Object[]{this, msg, hostUuid, completion, childrenPath, whileCompletion, point}), point);
    }

    static final void lambda$0_aroundBody0(SharedBlockKvmBackend$164$2 ajc$this, CommitVolumeSnapshotOnHypervisorMsg msg, String hostUuid, Completion completion, String childrenPath, WhileCompletion whileCompletion, JoinPoint point) {
        // Example: if the list holds p1 and p2 and the volume's current install path is p2, only
        // p1 is deactivated, while p2 just ends its iteration and is left untouched.
        if (Objects.equals(childrenPath, msg.getVolume().getInstallPath())) {
            whileCompletion.done();
            return;
        }

        // The stored path is converted to an absolute path first. The volume's primary storage
        // uuid and the given host choose where the call acts, with LvmlockdLockingType.NULL and
        // false passed as they are. The outer completion becomes the callback's backup.
        ajc$this.shareFlow.backend.deactivateVolume(SharedBlockKvmBackend.convertInstallPathToAbsolute(childrenPath),
                msg.getVolume().getPrimaryStorageUuid(),
                hostUuid, LvmlockdLockingType.NULL, false,
                new SharedBlockKvmBackend$164$2$1(ajc$this, completion, new AsyncBackup[0], whileCompletion, childrenPath));
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("SharedBlockKvmBackend.java", SharedBlockKvmBackend$164$2.class);
        // Describes this class's lambda$0 as a method-execution join point with its parameter
        // types and names; the numeric arguments are passed as they stand.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$0",
                        "org.fenlario.storage.primary.sharedblock.SharedBlockKvmBackend$164$2",
                        "org.fenlario.header.host.CommitVolumeSnapshotOnHypervisorMsg:java.lang.String:org.fenlario.header.core.Completion:java.lang.String:org.fenlario.header.core.WhileCompletion",
                        "arg0:arg1:arg2:childrenPath:whileCompletion", "", "void"), 6487);
    }
}
