/*
 * Flow step that reconnects an NVMe server to each attached host except the first. run trims the
 * host list and drives connectToHost for every remaining uuid through a While loop. It then hands
 * the loop result to StorageDeviceManagerImpl$19$2, which fails or advances the same trigger. Each
 * step passes through AsyncSafeAspect around-advice, whose closure calls lambda$0_aroundBody0 to
 * send a ConnectNvmeServerMsg on the manager's bus. The static initializer must build ajc$tjp_0
 * before any step can build its join point.
 */
package org.fenlario.storage.device;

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
import org.fenlario.storage.device.nvme.APIRefreshNvmeServerEvent;
import org.fenlario.storage.device.nvme.APIRefreshNvmeServerMsg;
import org.fenlario.storage.device.nvme.ConnectNvmeServerMsg;

class StorageDeviceManagerImpl$19 extends NoRollbackFlow {
    String __name__ = "refresh other hosts";

    /**
     * The same list object the constructor received, so the removal in run also changes the
     * caller's list.
     */
    private final List attachedHostUuids;
    private final APIRefreshNvmeServerMsg msg;
    private final APIRefreshNvmeServerEvent event;
    final StorageDeviceManagerImpl manager;
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    StorageDeviceManagerImpl$19(StorageDeviceManagerImpl manager, List attachedHostUuids, APIRefreshNvmeServerMsg msg, APIRefreshNvmeServerEvent event) {
        this.manager = manager;
        this.attachedHostUuids = attachedHostUuids;
        this.msg = msg;
        this.event = event;

    }

    public void run(final FlowTrigger trigger, Map data) {
        // the first attached host is skipped here
        attachedHostUuids.remove(attachedHostUuids.get(0));

        // The trigger is passed both as the completion's backup and as the trigger that completion
        // finishes.
        new While<>(attachedHostUuids).step((hostUuid, whileCompletion) -> connectToHost(this.msg, (String)hostUuid, whileCompletion), 5)
                .run(new StorageDeviceManagerImpl$19$2(this, trigger, new AsyncBackup[0], trigger, this.msg, this.event));
    }

    /**
     * Builds one connect request per host and addresses it to SERVICE_ID under the NVMe server
     * uuid. The bus callback is given the loop completion, through which this host's outcome
     * reaches the While loop.
     */
    static final void lambda$0_aroundBody0(StorageDeviceManagerImpl$19 flow, APIRefreshNvmeServerMsg msg, String hostUuid, WhileCompletion whileCompletion, JoinPoint joinPoint) {
        ConnectNvmeServerMsg rmsg = new ConnectNvmeServerMsg();
        rmsg.setNvmeServerUuid(msg.getUuid());
        rmsg.setHostUuid(hostUuid);
        flow.manager.bus.makeTargetServiceIdByResourceUuid(rmsg, StorageDeviceManagerImpl.SERVICE_ID, rmsg.getNvmeServerUuid());
        flow.manager.bus.send(rmsg, new StorageDeviceManagerImpl$19$1(flow, whileCompletion, new AsyncBackup[0], whileCompletion));
    }

    /**
     * Builds a join point over the three arguments and passes a closure to AsyncSafeAspect. The
     * order of the closure's array must match the casts in
     * StorageDeviceManagerImpl$19$AjcClosure1.run.
     */
    private void connectToHost(APIRefreshNvmeServerMsg msg, String hostUuid, WhileCompletion whileCompletion) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{msg, hostUuid, whileCompletion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new StorageDeviceManagerImpl$19$AjcClosure1(new Object[]{this, msg, hostUuid, whileCompletion, joinPoint}), joinPoint);
    }

    /**
     * Called from the static initializer, so ajc$tjp_0 exists before the first connectToHost
     * builds a join point from it.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("StorageDeviceManagerImpl.java", StorageDeviceManagerImpl$19.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$0", "org.fenlario.storage.device.StorageDeviceManagerImpl$19", "org.fenlario.storage.device.nvme.APIRefreshNvmeServerMsg:java.lang.String:org.fenlario.header.core.WhileCompletion", "arg0:hostUuid:whileCompletion", "", "void"), 1604);
    }
}
