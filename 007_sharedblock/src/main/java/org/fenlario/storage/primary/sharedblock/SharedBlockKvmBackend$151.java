/*
 * Flow step that sends the snapshot's install path with LvmlockdLockingType.NULL to every host in
 * the list except finalHost. It removes finalHost from the list and moves straight on when no host
 * is left; otherwise a While loop runs one step per remaining host. Each step passes through the
 * async-safe aspect to the backend call, whose callback collects failures in one ErrorCodeList
 * shared by the whole run. When all steps finish, the loop's done handler fails the flow with the
 * first collected error or calls next.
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
import org.fenlario.header.storage.snapshot.VolumeSnapshotVO;

class SharedBlockKvmBackend$151 extends NoRollbackFlow {

    String __name__;

    /**
     * Static description of the per-host lock method, built once in the static initializer and
     * reused to make a join point for every host call.
     */
    private static JoinPoint.StaticPart lockSnapshotJoinPoint;

    static {
        initJoinPoints();
    }

    public void run(FlowTrigger trigger, Map data){
        ErrorCodeList errList = new ErrorCodeList();
        // Changes the caller's list in place; removing finalHost keeps it from getting the NULL
        // lock request. If finalHost is not in the list, nothing is removed.
        hosts.remove(finalHost);
        // Example: hosts [h1] with finalHost h1 leaves an empty list, so the flow moves on without
        // starting the loop.
        if (hosts.isEmpty()) {
            trigger.next();
            return;
        }

        // The loop hands each host as an Object, hence the cast to String; all steps share the
        // same errList and snapshot.
        new While(hosts).step((hostUuid, whileCompletion) -> {
            lockSnapshotOnHost(snapshotVO, errList, (String) hostUuid, whileCompletion);
        }, 5).run(new SharedBlockKvmBackend$151$2(this, trigger, new AsyncBackup[]{}, errList, trigger));
    }

    private void lockSnapshotOnHost(VolumeSnapshotVO snapshotVO, ErrorCodeList errList, String hostUuid, WhileCompletion whileCompletion) {
        JoinPoint joinPoint = Factory.makeJP(lockSnapshotJoinPoint, this, this,
                new Object[]{snapshotVO, errList, hostUuid, whileCompletion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockKvmBackend$151$AjcClosure1(new Object[]{this, snapshotVO, errList, hostUuid, whileCompletion, joinPoint}),
                joinPoint);
    }

    // actual body of lockSnapshotOnHost(), reached through the async-safe aspect closure
    static final void lambda$0_aroundBody0(SharedBlockKvmBackend$151 self, VolumeSnapshotVO snapshotVO, ErrorCodeList errList, String hostUuid, WhileCompletion whileCompletion, JoinPoint joinPoint) {
        // Only the snapshot's own install path is sent, as a one-item list. The callback receives
        // whileCompletion both as its parent backup and as the completion it finishes.
        SharedBlockKvmBackend.access$17(self.backend, Collections.singletonList(snapshotVO.getPrimaryStorageInstallPath()), snapshotVO.getPrimaryStorageUuid(), hostUuid, LvmlockdLockingType.NULL, true, false, new SharedBlockKvmBackend$151$1(self, whileCompletion, new AsyncBackup[]{}, whileCompletion, errList));
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SharedBlockKvmBackend.java", SharedBlockKvmBackend$151.class);
        lockSnapshotJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$0",
                        "org.fenlario.storage.primary.sharedblock.SharedBlockKvmBackend$151",
                        "org.fenlario.header.storage.snapshot.VolumeSnapshotVO:org.fenlario.header.errorcode.ErrorCodeList:java.lang.String:org.fenlario.header.core.WhileCompletion",
                        "arg0:arg1:hUuid:completion1", "", "void"), 5744);
    }

    private final VolumeSnapshotVO snapshotVO;
    private final String finalHost;
    private final List hosts;

    SharedBlockKvmBackend$151(SharedBlockKvmBackend backend, VolumeSnapshotVO snapshotVO, List hosts, String finalHost) {
        this.backend = backend;
        this.snapshotVO = snapshotVO;
        this.hosts = hosts;
        this.finalHost = finalHost;
        __name__ = String.format("deactivate-snapshot-%s-on-other-hosts", snapshotVO.getUuid());
    }

    final SharedBlockKvmBackend backend;
}
