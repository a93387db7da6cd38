/*
 * Workflow step that runs only when the block-commit struct is online. It walks each recorded
 * children install path and activates it on the host with a shared lvmlockd lock, leaving out the
 * volume's own install path. run hands the list to a While loop whose step goes through
 * activateChildrenPath. That method builds a join point and lets AsyncSafeAspect wrap the body
 * through a closure. The body either ends the iteration at once or asks the backend to activate
 * the path, with SharedBlockKvmBackend$163$3$1 taking the result; SharedBlockKvmBackend$163$3$2 is
 * the completion given to While.run, along with the flow trigger.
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
import org.fenlario.header.volume.VolumeInventory;

class SharedBlockKvmBackend$163$3 extends NoRollbackFlow {
    String __name__;

    SharedBlockKvmBackend$163$3(SharedBlockKvmBackend$163 outer, SharedBlockKvmBackend.BlockCommitStruct struct, VolumeInventory volume, String hostUuid, Completion completion) {
        this.outer = outer;
        this.struct = struct;
        this.volume = volume;
        this.hostUuid = hostUuid;
        this.completion = completion;
        // The step name embeds the source snapshot's install path, so a path p gives the name
        // active-srcPath-p-children-path.
        __name__ = String.format("active-srcPath-%s-children-path", struct.srcSnapshot.getPrimaryStorageInstallPath());
    }

    final SharedBlockKvmBackend$163 outer;
    private final SharedBlockKvmBackend.BlockCommitStruct struct;
    private final VolumeInventory volume;
    private final String hostUuid;
    private final Completion completion;

    // join point metadata of the step body that AsyncSafeAspect wraps
    private static JoinPoint.StaticPart stepStaticPart;

    static {
        // Builds the join point metadata at class load, before any instance can run a step that
        // needs it.
        preClinit();
    }
    
    /**
     * Returns true, so the step is skipped, whenever struct.online is false; offline commits never
     * activate children paths.
     */
    public boolean skip(Map data) {
        return !struct.online;
    }

    public void run(final FlowTrigger trigger, Map data) {
        new While(struct.srcChildrenInstallPathInDb)
        .step((childrenPath, whileCompletion) -> activateChildrenPath(volume, hostUuid, completion, (String) childrenPath, whileCompletion), 5)
        .run(new SharedBlockKvmBackend$163$3$2(this, trigger, new AsyncBackup[0], trigger));
    }

    private void activateChildrenPath(VolumeInventory volume, String hostUuid, Completion completion, String childrenPath, WhileCompletion whileCompletion) {
        JoinPoint joinPoint = Factory.makeJP(stepStaticPart, this, this, new Object[]{volume, hostUuid, completion, childrenPath, whileCompletion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockKvmBackend$163$3$AjcClosure1(new Object[]{this, volume, hostUuid, completion, childrenPath, whileCompletion, joinPoint}),
                joinPoint);
    }

    static final void lambda$0_aroundBody0(SharedBlockKvmBackend$163$3 flow, VolumeInventory volume, String hostUuid,
            Completion completion, String childrenPath, WhileCompletion whileCompletion, JoinPoint joinPoint) {
        // A child path equal to the volume's own install path needs no activation here, so the
        // iteration is finished without calling the backend.
        if (Objects.equals(childrenPath, volume.getInstallPath())) {
            whileCompletion.done();
            return;
        }

        // The stored child path is converted to absolute form before activation, and a shared lock
        // is requested rather than an exclusive one.
        flow.outer.backend.activateVolume(SharedBlockKvmBackend.convertInstallPathToAbsolute(childrenPath), volume.getPrimaryStorageUuid(), hostUuid, LvmlockdLockingType.SHARE, false,
                new SharedBlockKvmBackend$163$3$1(flow, completion, new AsyncBackup[0], whileCompletion, childrenPath));
    }

    /**
     * Describes the lambda$0 step body once, as a static join point that activateChildrenPath
     * reuses for every iteration.
     */
    private static void preClinit() {
        Factory factory = new Factory("SharedBlockKvmBackend.java", SharedBlockKvmBackend$163$3.class);
        stepStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$0",
                        "org.fenlario.storage.primary.sharedblock.SharedBlockKvmBackend$163$3",
                        "org.fenlario.header.volume.VolumeInventory:java.lang.String:org.fenlario.header.core.Completion:java.lang.String:org.fenlario.header.core.WhileCompletion",
                        "arg0:arg1:arg2:childrenPath:whileCompletion", "", "void"), 6394);
    }
}
