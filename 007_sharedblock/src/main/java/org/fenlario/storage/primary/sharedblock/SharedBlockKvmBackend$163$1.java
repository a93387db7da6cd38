/*
 * Flow step that looks up the connected hosts for the volume's primary storage, drops the host
 * given as hostUuid, and deactivates dstPath on each remaining host through a concurrent While
 * loop. Each host step goes through deactivateOnHost, which wraps the work in AsyncSafeAspect
 * around advice. The body that runs under that advice is lambda$1_aroundBody0, which sends the
 * deactivate request. One ErrorCodeList is created per run and shared by every host step and by
 * the loop's final callback, which also receives the flow trigger so it can end this step.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.volume.VolumeInventory;

class SharedBlockKvmBackend$163$1 extends NoRollbackFlow {
    String __name__;
    final SharedBlockKvmBackend$163 this$1;
    private final VolumeInventory volume;
    private final String hostUuid;
    private final String dstPath;
    private final Completion completion;
    /**
     * Static join point describing the lambda$1 signature. It is set once by ajc$preClinit from
     * the static initializer, so it is ready before any deactivateOnHost call reads it.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    SharedBlockKvmBackend$163$1(SharedBlockKvmBackend$163 outer, String dstPath, VolumeInventory volume, String hostUuid,
            Completion completion) {
        super();
        this.this$1 = outer;
        this.dstPath = dstPath;
        this.volume = volume;
        this.hostUuid = hostUuid;
        this.completion = completion;
        // The flow name embeds the path; for example, dstPath "lv1" gives
        // "deactivate-dstPath-lv1-on-hosts".
        __name__ = String.format("deactivate-dstPath-%s-on-hosts", dstPath);
    }

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        // A fresh list is made for each run and handed both to every host step and to the loop's
        // final callback, so all errors from one run are gathered in one place.
        ErrorCodeList errList = new ErrorCodeList();

        // deactivate dstPath on every other connected host, 5 hosts at a time
        List<HostInventory> hosts = this$1.this$0.sharedBlockGroupFactory.getConnectedHostsForOperation(volume.getPrimaryStorageUuid());
        // Removes the target host by UUID equality, so the remaining work touches only the other
        // hosts. The list returned by the lookup must be modifiable, or removeIf throws.
        hosts.removeIf(h -> h.getUuid().equals(hostUuid));

        // The final callback receives this flow, the trigger, an empty backup array, the shared
        // errList and the trigger again.
        new While<>(hosts).step((hostInv, whileCompletion) -> deactivateOnHost(dstPath, volume, completion, errList,
                hostInv, whileCompletion), 5)
                .run(new SharedBlockKvmBackend$163$1$2(this, trigger, new AsyncBackup[0], errList, trigger));
    }

    private void deactivateOnHost(String path, VolumeInventory volumeInv, Completion parentCompletion,
            ErrorCodeList errList, HostInventory hostInv, WhileCompletion whileCompletion) {
        JoinPoint.StaticPart part = ajc$tjp_0;
        Object[] args = new Object[]{path, volumeInv, parentCompletion, errList, hostInv, whileCompletion};
        JoinPoint point = Factory.makeJP(part, this, this, args);
        AsyncSafeAspect aspect = AsyncSafeAspect.aspectOf();
        // The state order is this, path, volume, parent completion, errList, host, while
        // completion and then the join point, which matches the parameter order of
        // lambda$1_aroundBody0.
        Object[] state = new Object[]{this, path, volumeInv, parentCompletion, errList, hostInv, whileCompletion, point};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new SharedBlockKvmBackend$163$1$AjcClosure1(state),
                point);
    }

    static final void lambda$1_aroundBody0(SharedBlockKvmBackend$163$1 flow, String path, VolumeInventory volumeInv,
            Completion parentCompletion, ErrorCodeList errList, HostInventory hostInv, WhileCompletion whileCompletion,
            JoinPoint point) {
        // Sends the deactivate request through access$25 on the outermost backend with the
        // absolute form of the path, the volume's primary storage UUID, the target host,
        // LvmlockdLockingType.NULL and false. Its completion carries the parent completion, the
        // while completion and errList.
        SharedBlockKvmBackend.access$25(flow.this$1.this$0, SharedBlockKvmBackend.convertInstallPathToAbsolute(path),
                volumeInv.getPrimaryStorageUuid(), hostInv.getUuid(), LvmlockdLockingType.NULL, false,
                new SharedBlockKvmBackend$163$1$1(flow, parentCompletion, new AsyncBackup[0], whileCompletion, errList));
    }

    private static void ajc$preClinit() {
        // The Factory is keyed on the source file name and this class. This must run during static
        // initialisation, before ajc$tjp_0 is read.
        Factory factory = new Factory("SharedBlockKvmBackend.java", SharedBlockKvmBackend$163$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$1",
                "org.fenlario.storage.primary.sharedblock.SharedBlockKvmBackend$163$1",
                "java.lang.String:org.fenlario.header.volume.VolumeInventory:org.fenlario.header.core.Completion:org.fenlario.header.errorcode.ErrorCodeList:org.fenlario.header.host.HostInventory:org.fenlario.header.core.WhileCompletion",
                "arg0:arg1:arg2:arg3:hostInv:completion1", "", "void"), 6326);
    }
}
