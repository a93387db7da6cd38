/*
 * Workflow step that sends an NVMe refresh to each host in the attach context and, if all succeed,
 * points the server's NVMe targets at the server being attached. run() drives a While loop over
 * context.hostVOS; each iteration goes through refreshNvmeOnHost, the async-safe advice and
 * refreshNvmeOnHostBody, whose bus callback $38$1 reports to the loop. The loop's final completion
 * $38$2 fails the flow on the first error or calls updateTargetServerUuid and continues. No
 * rollback is defined.
 */
package org.fenlario.storage.device;

import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.host.HostAO_;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.storage.device.nvme.NvmeServerInventory;
import org.fenlario.storage.device.nvme.NvmeTargetInventory;
import org.fenlario.storage.device.nvme.NvmeTargetVO;
import org.fenlario.storage.device.nvme.NvmeTargetVO_;
import org.fenlario.storage.device.nvme.RefreshNvmeMsg;
import org.fenlario.utils.CollectionUtils;

class StorageDeviceManagerImpl$38 extends NoRollbackFlow {
    String __name__;
    final StorageDeviceManagerImpl manager;

    private final StorageDeviceManagerImpl.AttachNvmeServerContext context;

    // join point of the per-host refresh, used by the async-safe advice
    private static JoinPoint.StaticPart refreshOnHostJoinPoint;

    static {
        // Must run before any instance calls refreshNvmeOnHost, because the static part is read
        // there.
        initJoinPoints();
    }

    StorageDeviceManagerImpl$38(StorageDeviceManagerImpl impl, StorageDeviceManagerImpl.AttachNvmeServerContext attachContext) {
        this.context = attachContext;
        this.manager = impl;
        this.__name__ = "refresh-nvme-on-host-attached-nvme-server";
    }

    /**
     * The check uses context.hostsConnected, whereas run iterates context.hostVOS.
     */
    public boolean skip(Map data) {
        return context.hostsConnected.isEmpty();
    }

    public void run(FlowTrigger trigger, Map data) {
        // The zone is read once from the first host in hostVOS and then used to route the refresh
        // for every host.
        final String zoneUuid = Q.New(HostVO.class).eq(ResourceVO_.uuid, context.hostVOS.get(0).getUuid()).select(HostAO_.zoneUuid).findValue();
        // Each host gets its own WhileCompletion; $38$1 calls done or allDone on it, and $38$2
        // receives the collected errors when the loop ends.
        new While<>(context.hostVOS).each((hostVO, whileCompletion) -> {
            this.refreshNvmeOnHost(zoneUuid, hostVO, whileCompletion);
        }).run(new StorageDeviceManagerImpl$38$2(this, trigger, new AsyncBackup[0], trigger));
    }

    /**
     * Example: if the checked server lists targets with NQNs n1 and n2, every NvmeTargetVO whose
     * nqn is n1 or n2 gets nvmeServerUuid set to context.msg's UUID, and rows with other NQNs stay
     * untouched.
     */
    final void updateTargetServerUuid() {
        NvmeServerInventory foundNvmeServer = context.nvmeServerChecker;
        List<String> nqns = CollectionUtils.transform(foundNvmeServer.getNvmeTargets(), NvmeTargetInventory::getNqn);
        // Returning early avoids issuing an update with an empty IN list when the server has no
        // targets.
        if (nqns.isEmpty()) {
            return;
        }

        SQL.New(NvmeTargetVO.class).in(NvmeTargetVO_.nqn, nqns)
                .set(NvmeTargetVO_.nvmeServerUuid, context.msg.getUuid())
                .update();
    }

    private void refreshNvmeOnHost(String zoneUuid, HostVO hostVO, WhileCompletion whileCompletion) {
        // The join point records this flow as both this and target, plus the three arguments, so
        // the advice can see what it wraps.
        JoinPoint point = Factory.makeJP(refreshOnHostJoinPoint, this, this, new Object[]{zoneUuid, hostVO, whileCompletion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new StorageDeviceManagerImpl$38$AjcClosure1(new Object[]{this, zoneUuid, hostVO, whileCompletion, point}), point);
    }

    static final void refreshNvmeOnHostBody(StorageDeviceManagerImpl$38 flow, String zoneUuid, HostVO hostVO,
            WhileCompletion whileCompletion, JoinPoint point) {
        RefreshNvmeMsg cmsg = new RefreshNvmeMsg();
        cmsg.setHostUuid(hostVO.getUuid());
        // Sets the target service from SERVICE_ID and the zone UUID, so every host refresh in one
        // run is addressed through the same zone.
        flow.manager.bus.makeTargetServiceIdByResourceUuid(cmsg, StorageDeviceManagerImpl.SERVICE_ID, zoneUuid);
        // The whileCompletion is passed twice: as the callback's async backup and as the loop
        // completion it reports to.
        flow.manager.bus.send(cmsg, new StorageDeviceManagerImpl$38$1(flow, whileCompletion, new AsyncBackup[0], whileCompletion));
    }

    private static void initJoinPoints() {
        // The static part describes execution of lambda$0 taking a String, a HostVO and a
        // WhileCompletion and returning void; the modifier and position arguments are passed
        // through as they stand.
        Factory factory = new Factory("StorageDeviceManagerImpl.java", StorageDeviceManagerImpl$38.class);
        refreshOnHostJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$0", "org.fenlario.storage.device.StorageDeviceManagerImpl$38",
                        "java.lang.String:org.fenlario.header.host.HostVO:org.fenlario.header.core.WhileCompletion",
                        "arg0:hostVO:whileCompletion", "", "void"), 2461);
    }
}
