/*
 * Flow step without rollback that checks one group and disk against each cluster ref in refVOS.
 * run makes one ErrorCodeList and a While over refVOS. Each step runs checkClusterRef, passes
 * through the async-safe advice and checkClusterRef_aroundBody0, and calls
 * backend.doCheckByClusterUuid with a SharedBlockKvmBackend$8$1 that records failures and ends the
 * step. Once the loop is done, SharedBlockKvmBackend$8$2 either calls next on the flow or fails it
 * with the first recorded error.
 */
package org.fenlario.storage.primary.sharedblock;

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
import org.fenlario.header.storage.primary.PrimaryStorageClusterRefVO;

class SharedBlockKvmBackend$8 extends NoRollbackFlow {
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        // ajc$tjp_0 must be built when the class loads, because every checkClusterRef call reads
        // it in makeJP.
        ajc$preClinit();
    }

    SharedBlockKvmBackend$8(SharedBlockKvmBackend backend, List refVOS, String groupUuid, String diskUuid) {
        this.backend = backend;
        this.refVOS = refVOS;
        this.groupUuid = groupUuid;
        this.diskUuid = diskUuid;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // A new list is made on each run, so errors from an earlier run never carry over. The
        // While steps and the final handler all share this one list.
        ErrorCodeList errList = new ErrorCodeList();

        While<PrimaryStorageClusterRefVO> w = new While<>(refVOS);
        w.step((ref, completion1) -> {
            checkClusterRef(groupUuid, diskUuid, errList, ref, completion1);
        }, 10).run(new SharedBlockKvmBackend$8$2(this, trigger, new AsyncBackup[0], errList, trigger));
    }

    // runs the check under the async-safe advice
    private void checkClusterRef(String groupUuid, String diskUuid, ErrorCodeList errList, PrimaryStorageClusterRefVO ref, WhileCompletion completion) {
        // The join point holds the five arguments for the async-safe advice. The same point is
        // also packed as the last entry of the closure's state.
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{groupUuid, diskUuid, errList, ref, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockKvmBackend$8$AjcClosure1(new Object[]{this, groupUuid, diskUuid, errList, ref, completion, point}), point);
    }

    static final void checkClusterRef_aroundBody0(SharedBlockKvmBackend$8 self, String groupUuid, String diskUuid, ErrorCodeList errList, PrimaryStorageClusterRefVO ref, WhileCompletion completion, JoinPoint point) {
        // The step's WhileCompletion is passed twice: once as the async backup and once as the
        // completion that SharedBlockKvmBackend$8$1 calls done on.
        self.backend.doCheckByClusterUuid(ref.getClusterUuid(), groupUuid, diskUuid, new SharedBlockKvmBackend$8$1(self, completion, new AsyncBackup[0], completion, errList));
    }

    /**
     * Builds the single method-execution static part that every join point of checkClusterRef
     * shares, using the lambda's signature and parameter names.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("SharedBlockKvmBackend.java", SharedBlockKvmBackend$8.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$0",
                        "org.fenlario.storage.primary.sharedblock.SharedBlockKvmBackend$8",
                        "java.lang.String:java.lang.String:org.fenlario.header.errorcode.ErrorCodeList:org.fenlario.header.storage.primary.PrimaryStorageClusterRefVO:org.fenlario.header.core.WhileCompletion",
                        "arg0:arg1:arg2:ref:completion1", "", "void"), 465);
    }

    final SharedBlockKvmBackend backend;

    /**
     * Raw List whose elements the While treats as PrimaryStorageClusterRefVO.
     */
    private final List refVOS;
    private final String groupUuid;
    private final String diskUuid;
}
