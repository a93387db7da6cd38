/*
 * A workflow step that activates, with an exclusive lvmlockd lock on each VM's host, every logical
 * volume path listed as created in the given VM volume structs. run flattens the structs into
 * (install path, VM) pairs and hands them to a While loop that runs up to five activations at
 * once. Each activation goes through activateSnapshotLv, which passes the step body to the
 * AsyncSafe around advice as a closure, together with the static join point built in
 * ajc$preClinit. The loop's end goes to SharedBlockKvmBackend$160$2 with the flow trigger.
 * Rollback only passes the rollback on.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.utils.data.Pair;

class SharedBlockKvmBackend$160 implements Flow {

    String __name__ = "active snapshot lvs";

    /**
     * Static join point shared by every call of activateSnapshotLv; it is set once, in the static
     * initializer, before any instance can run.
     */
    private static JoinPoint.StaticPart lambdaJoinPoint;

    static {
        // Has to run at class initialization so lambdaJoinPoint is already set when
        // activateSnapshotLv builds a JoinPoint from it.
        ajc$preClinit();
    }
    private final List vmVolumesStructs;

    SharedBlockKvmBackend$160(SharedBlockKvmBackend backend, List vmVolumesStructs) {
        super();
        this.backend = backend;
        this.vmVolumesStructs = vmVolumesStructs;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // One pair per created path, so a VM with three created LVs yields three pairs that share
        // the same VmInstanceVO; structs with no paths add nothing.
        List<Pair<String, VmInstanceVO>> lvList = new ArrayList<>();
        for(SharedBlockKvmBackend.VmVolumesStruct struct : (List<SharedBlockKvmBackend.VmVolumesStruct>)vmVolumesStructs) {
            for(String path : struct.createdLvInstallPaths) {
                lvList.add(new Pair<>(path, struct.vmInstanceVO));
            }
        }
        // activate at most 5 lvs at a time
        new While<>(lvList).step((pair,  comp) -> {
                activateSnapshotLv(pair, comp);
            }, 5).run(new SharedBlockKvmBackend$160$2(this, trigger, new AsyncBackup[0], trigger));
    }

    final SharedBlockKvmBackend backend;

    @Override
    public void rollback(FlowRollback trigger, Map data) {
        // Rollback does nothing beyond passing the rollback on to the trigger.
        trigger.rollback();
    }

    // runs the step body through the AsyncSafe aspect
    private void activateSnapshotLv(Pair<String, VmInstanceVO> pair,  WhileCompletion whileCompletion) {
        // The join point records this flow as both this and target, with the pair and the
        // WhileCompletion as arguments, in the same order the closure's state array uses.
        JoinPoint point = Factory.makeJP(lambdaJoinPoint, this, this, pair, whileCompletion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockKvmBackend$160$AjcClosure1(new Object[] { this, pair, whileCompletion, point }), point);
    }

    /**
     * Body of one loop step. A null path is added as an error and the iteration is still closed
     * with done(), so the loop can finish. Otherwise the LV is activated on the VM's host with an
     * exclusive lock, using the primary storage uuid derived from the path, and
     * SharedBlockKvmBackend$160$1 receives the WhileCompletion so it can close the iteration.
     */
    static final void lambda$0_aroundBody0(SharedBlockKvmBackend$160 flow, Pair pair, WhileCompletion whileCompletion, JoinPoint point) {
        String installPath = (String) pair.first();
        VmInstanceVO vm = (VmInstanceVO) pair.second();
        if(installPath == null){
            whileCompletion.addError(Platform.operr("get null install path in snapshot for vm %s", vm.getUuid()));
            whileCompletion.done();
            return;
        }

        flow.backend.activate(installPath, SharedBlockKvmBackend.getPrimaryStorageUuidByInstallPath(installPath), vm.getHostUuid(),
                LvmlockdLockingType.EXCLUSIVE, false,
                new SharedBlockKvmBackend$160$1(flow, whileCompletion, new AsyncBackup[0], whileCompletion));
    }

    // static join point describing the woven step body
    private static void ajc$preClinit() {
        Factory factory = new Factory("SharedBlockKvmBackend.java", SharedBlockKvmBackend$160.class);
        lambdaJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$0", "org.fenlario.storage.primary.sharedblock.SharedBlockKvmBackend$160", "org.fenlario.utils.data.Pair:org.fenlario.header.core.WhileCompletion", "pair:whileCompletion", "", "void"), 6144);
    }
}
