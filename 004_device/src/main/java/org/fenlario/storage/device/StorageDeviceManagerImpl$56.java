/*
 * Completion for scanning one host's iSCSI server while a loop walks the hosts. It records the
 * host's result in a shared map, or an error or mismatch in a shared list, then calls the loop's
 * done. Unless differing configurations are allowed, only the first reporting host's result is
 * stored, and each later host's target set is compared with it. Callbacks pass through
 * SetThreadContextAspect, AsyncBackupAspect and CompletionSingleCallAspect advice before reaching
 * the bodies.
 */
package org.fenlario.storage.device;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.host.HostVO;
import org.fenlario.storage.device.iscsi.IscsiServerInventory;
import org.fenlario.storage.device.iscsi.IscsiTargetInventory;
import org.fenlario.utils.gson.JSONObjectUtil;

class StorageDeviceManagerImpl$56 extends ReturnValueCompletion<IscsiServerInventory> {
    final StorageDeviceManagerImpl manager;
    /**
     * Host uuid to scanned server; success synchronizes on it while checking and filling it.
     */
    private final Map<String, IscsiServerInventory> hostIscsiServerMap;
    private final boolean allowDiffConfig;
    private final HostVO hostVO;
    /**
     * Every success and fail path ends by calling done on it once, so the loop is never left
     * waiting by this completion.
     */
    private final WhileCompletion whileCompletion;
    /**
     * Collects scan failures and configuration mismatches; adding a cause does not stop the loop.
     */
    private final ErrorCodeList errList;

    StorageDeviceManagerImpl$56(StorageDeviceManagerImpl manager, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, Map<String, IscsiServerInventory> hostIscsiServerMap, boolean allowDiffConfig, HostVO hostVO, WhileCompletion completion, ErrorCodeList errorCodeList) {
        super(asyncBackup, asyncBackups);
        this.manager = manager;
        this.hostIscsiServerMap = hostIscsiServerMap;
        this.allowDiffConfig = allowDiffConfig;
        this.hostVO = hostVO;
        this.whileCompletion = completion;
        this.errList = errorCodeList;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void success(IscsiServerInventory returnValue) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = returnValue;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new StorageDeviceManagerImpl$56$AjcClosure3(args));
    }

    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new StorageDeviceManagerImpl$56$AjcClosure7(args));
    }

    // original success body: compares the scanned targets with the first host's unless differences are allowed
    static final void success_aroundBody0(StorageDeviceManagerImpl$56 completion, IscsiServerInventory returnValue) {
        synchronized (completion.hostIscsiServerMap) {
            // An empty map means this host reports first, so its result becomes the reference;
            // with allowDiffConfig every host is stored and no comparison is made.
            if (completion.hostIscsiServerMap.isEmpty() || completion.allowDiffConfig) {
                // putIfAbsent keeps the earlier result if the same host uuid reports twice.
                completion.hostIscsiServerMap.putIfAbsent(completion.hostVO.getUuid(), returnValue);

                completion.whileCompletion.done();
                return;
            }
        }

        // The reference is the entry the map's iterator yields first, which is the first reporting
        // host when only one entry is stored.
        Map.Entry<String, IscsiServerInventory> scannedServer = completion.hostIscsiServerMap.entrySet().iterator().next();
        List<IscsiTargetInventory> scannedTargets = scannedServer.getValue().getIscsiTargets();

        // Sets ignore target order and duplicates, so host A with [t1, t2] and host B with [t2,
        // t1] match; equality relies on IscsiTargetInventory's equals and hashCode.
        if (new HashSet<>(scannedTargets).equals(new HashSet<>(returnValue.getIscsiTargets()))) {
            completion.whileCompletion.done();
            return;
        }

        // A mismatch is recorded rather than failing the callback; for example, reference [t1, t2]
        // against [t1] adds a cause naming both hosts and their targets as JSON.
        completion.errList.getCauses().add(Platform.operr("different iscsi configuration were found on host[uuid:%s, targets:%s]" +
                        "and host[uuid:%s, targets:%s]",
                scannedServer.getKey(), JSONObjectUtil.toJsonString(scannedTargets),
                completion.hostVO.getUuid(), JSONObjectUtil.toJsonString(returnValue.getIscsiTargets())));

        // done still runs after a mismatch, so the loop reaches its remaining hosts.
        completion.whileCompletion.done();
    }

    static final void success_aroundBody2(StorageDeviceManagerImpl$56 completion, IscsiServerInventory returnValue) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = returnValue;
        // The scanned inventory reaches the success body at index 1 of the closure's args.
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion,
                new StorageDeviceManagerImpl$56$AjcClosure1(args));
    }

    // original fail body, run inside the single-call advice
    static final void fail_aroundBody4(StorageDeviceManagerImpl$56 completion, ErrorCode errorCode) {
        // A failed scan adds its error to the shared list and, like success, lets the loop
        // continue.
        completion.errList.getCauses().add(errorCode);
        completion.whileCompletion.done();
    }

    static final void fail_aroundBody6(StorageDeviceManagerImpl$56 completion, ErrorCode errorCode) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = completion;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion,
                new StorageDeviceManagerImpl$56$AjcClosure5(args));
    }
}
