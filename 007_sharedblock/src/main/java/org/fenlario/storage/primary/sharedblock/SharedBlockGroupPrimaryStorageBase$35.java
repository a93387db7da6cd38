/*
 * A no-rollback workflow step that finds the hosts connected to the image cache's primary storage
 * and asks each one to deactivate the volume at the message's install path. run passes the host
 * list to a While loop, calling step with 5 as its second argument. Each host goes through
 * deactivateOnHost, which builds a join point from the static part that preClinit sets at class
 * load. That join point runs the body, lambda$0_aroundBody0, under AsyncSafeAspect's around
 * advice. The trigger is not advanced here but handed to the $35$1 object given to the loop's run.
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
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.storage.primary.DeleteImageCacheOnPrimaryStorageMsg;

// deactivate on the hosts
class SharedBlockGroupPrimaryStorageBase$35 extends NoRollbackFlow {
    String __name__ = "deactivate-lv-on-hosts";

    final SharedBlockGroupPrimaryStorageBase primaryStorage;

    private final DeleteImageCacheOnPrimaryStorageMsg msg;

    /**
     * Join-point metadata shared by every instance for deactivateOnHost; it is set by preClinit in
     * the static block, so it exists before any step can run.
     */
    private static JoinPoint.StaticPart lambdaStaticPart;

    static {
        preClinit();
    }

    SharedBlockGroupPrimaryStorageBase$35(SharedBlockGroupPrimaryStorageBase primaryStorage, DeleteImageCacheOnPrimaryStorageMsg msg) {
        this.primaryStorage = primaryStorage;
        this.msg = msg;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // Only hosts the factory reports as connected for this primary storage uuid are visited.
        List<HostInventory> connectHosts = primaryStorage.sharedBlockGroupFactory
                .getConnectedHostsForOperation(msg.getPrimaryStorageUuid());

        // Each step receives one host and its own WhileCompletion and forwards both unchanged;
        // moving the flow on is left to the callback that receives the trigger.
        new While<>(connectHosts).step((hostInv, wcomp) -> deactivateOnHost(msg, hostInv, wcomp), 5)
                .run(new SharedBlockGroupPrimaryStorageBase$35$1(this, trigger, new AsyncBackup[0], trigger));
    }

    // the per-host step runs inside AsyncSafeAspect
    private void deactivateOnHost(DeleteImageCacheOnPrimaryStorageMsg msg, HostInventory hostInv, WhileCompletion wcomp) {
        // The join point records this object as both this and target, plus the three step
        // arguments, so the advice sees the same values the body will get.
        JoinPoint point = Factory.makeJP(lambdaStaticPart, this, this, new Object[]{msg, hostInv, wcomp});
        AsyncSafeAspect aspect = AsyncSafeAspect.aspectOf();
        // The closure array is ordered this, msg, hostInv, wcomp, point; the body runs only when
        // the advice proceeds through this closure.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new SharedBlockGroupPrimaryStorageBase$35$AjcClosure1(new Object[]{this, msg, hostInv, wcomp, point}),
                point);
    }

    static final void lambda$0_aroundBody0(SharedBlockGroupPrimaryStorageBase$35 self,
            DeleteImageCacheOnPrimaryStorageMsg msg, HostInventory hostInv, WhileCompletion wcomp, JoinPoint point) {
        // The step's completion is passed straight to deactivateVolume, together with the host's
        // uuid and the message's storage uuid and install path.
        self.primaryStorage.deactivateVolume(hostInv.getUuid(), msg.getPrimaryStorageUuid(), msg.getInstallPath(), wcomp);
    }

    /**
     * Builds the method signature record for the lambda once, when the class is initialised.
     */
    private static void preClinit() {
        Factory factory = new Factory("SharedBlockGroupPrimaryStorageBase.java",
                SharedBlockGroupPrimaryStorageBase$35.class);
        lambdaStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$0",
                "org.fenlario.storage.primary.sharedblock.SharedBlockGroupPrimaryStorageBase$35",
                "org.fenlario.header.storage.primary.DeleteImageCacheOnPrimaryStorageMsg:org.fenlario.header.host.HostInventory:org.fenlario.header.core.WhileCompletion",
                "arg0:hostInv:comp", "", "void"), 1068);
    }
}
