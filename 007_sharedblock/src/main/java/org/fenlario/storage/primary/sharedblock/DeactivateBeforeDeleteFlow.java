/*
 * Deactivates a shared-block volume path on hosts as a no-rollback workflow step, run before its
 * bits are deleted. run picks the hosts: the single host named by hostUuid, or else the connected
 * hosts of the primary storage derived from the install path. When there are no hosts it continues
 * with trigger.next(). Otherwise it walks the hosts with While, and each step goes through
 * deactivateOnHost, AsyncSafeAspect's around advice and DeactivateClosure into deactivateBody.
 * DeactivateWhileDone gets the combined result and moves the trigger on.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.host.HostVO;

class DeactivateBeforeDeleteFlow extends NoRollbackFlow {
    String __name__ = "deactivate shared volume before delete bits";

    final SharedBlockKvmBackend backend;
    private final String hostUuid;
    private final String path;
    /**
     * Join-point static part for the per-host deactivation, built once in the static block and
     * shared by every instance; each deactivateOnHost call makes a fresh JoinPoint from it.
     */
    private static JoinPoint.StaticPart deactivateStaticPart;

    static {
        // Must run before any deactivateOnHost call, or the JoinPoint would be built from a null
        // static part.
        initStaticParts();
    }

    DeactivateBeforeDeleteFlow(SharedBlockKvmBackend backend, String hostUuid, String path) {
        this.backend = backend;
        this.hostUuid = hostUuid;
        this.path = path;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        List<HostInventory> hosts;
        // A given hostUuid limits the work to that one host, loaded through backend.dbf; with no
        // hostUuid, every connected host of the path's primary storage is used.
        if (hostUuid != null) {
            hosts = Arrays.asList(HostInventory.valueOf(backend.dbf.findByUuid(hostUuid, HostVO.class)));
        } else {
            hosts = backend.sharedBlockGroupFactory.getConnectedHostsForOperation(SharedBlockKvmBackend.getPrimaryStorageUuidByInstallPath(path));
        }

        // Covers both a null list and an empty one; with nothing to deactivate the step logs and
        // moves on instead of failing.
        if (hosts == null || hosts.isEmpty()) {
            SharedBlockKvmBackend.logger.debug(String.format("deactivate shared volume[uuid: %s] on hosts before delete bits skipped for no connected host", path));
            trigger.next();
            return;
        }

        SharedBlockKvmBackend.logger.debug(String.format("deactivate volume on hosts[uuid: %s] before delete bits since it is snapshot or sharedvolume",
                hosts.stream().map(HostInventory::getUuid).collect(Collectors.toList())));

        // DeactivateWhileDone is built with trigger as its backup and again as the trigger it
        // advances once all hosts are done.
        new While<>(hosts).step((host, completion) -> deactivateOnHost(path, host, completion), 3)
                .run(new DeactivateWhileDone(this, trigger, new AsyncBackup[0], trigger));
    }

    /**
     * The host step goes through AsyncSafeAspect's around advice: the arguments are packed into a
     * JoinPoint and a DeactivateClosure, and the advice runs the closure, which calls
     * deactivateBody.
     */
    private void deactivateOnHost(String path, HostInventory hostInv, WhileCompletion completion) {
        // the body runs through the async safe aspect
        JoinPoint point = Factory.makeJP(deactivateStaticPart, this, this, new Object[]{path, hostInv, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new DeactivateClosure(new Object[]{this, path, hostInv, completion, point}), point);
    }

    static void deactivateBody(DeactivateBeforeDeleteFlow flow, String path, HostInventory hostInv,
            WhileCompletion completion, JoinPoint point) {
        // The error list handed to done is not inspected, so each host step ends with
        // completion.done() whether or not that host's deactivation reported errors.
        flow.backend.deactivate(Collections.singletonList(path), SharedBlockKvmBackend.getPrimaryStorageUuidByInstallPath(path), hostInv.getUuid(),
                LvmlockdLockingType.NULL, true, false, new WhileDoneCompletion(completion) {
                    @Override
                    public void done(ErrorCodeList errorCodeList) {
                        completion.done();
                    }
                });
    }

    private static void initStaticParts() {
        Factory factory = new Factory("SharedBlockKvmBackend.java", DeactivateBeforeDeleteFlow.class);
        // Describes the method-execution join point that deactivateOnHost passes to
        // AsyncSafeAspect, including its parameter types and names.
        deactivateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$0",
                "org.fenlario.storage.primary.sharedblock.SharedBlockKvmBackend$43",
                "java.lang.String:org.fenlario.header.host.HostInventory:org.fenlario.header.core.WhileCompletion",
                "arg0:hostInv:completion1", "", "void"), 1864);
    }
}
