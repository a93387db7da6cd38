/*
 * Handles one host's reply while an NVMe server is checked across several hosts. On success it
 * records the host as connected in a context shared by all replies and makes the first reply the
 * reference server; every later reply must list the same set of NVMe targets. On a failed reply or
 * a target mismatch it adds an error to the loop completion, marks it done and sets the shared
 * skipNextConnectRequest flag. success and fail pass through thread-context, backup and
 * single-call aspects before reaching their bodies, and onConnectSuccess is also wrapped by an
 * async-safety aspect. The context's lock guards its host set and reference fields against
 * concurrent replies.
 */
package org.fenlario.storage.device;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.HostVO;
import org.fenlario.storage.device.nvme.NvmeServerInventory;
import org.fenlario.utils.gson.JSONObjectUtil;

class StorageDeviceManagerImpl$42 extends ReturnValueCompletion<NvmeServerInventory> {
    final StorageDeviceManagerImpl storageDeviceManager;

    private final HostVO hostVO;
    private final WhileCompletion whileCompletion;
    /**
     * Shared with the code that built this callback; it is set to true on a failed reply or a
     * target mismatch and is never cleared here.
     */
    private final AtomicBoolean skipNextConnectRequest;
    /**
     * Holds the lock, the connected-host set and the reference server with its host uuid, which
     * all replies of one attach run share.
     */
    private final StorageDeviceManagerImpl.AttachNvmeServerContext context;
    /**
     * Static description of onConnectSuccess, built once in preClinit and turned into a runtime
     * join point on each call.
     */
    private static JoinPoint.StaticPart onConnectSuccessJoinPoint;

    StorageDeviceManagerImpl$42(StorageDeviceManagerImpl impl, AsyncBackup backup, AsyncBackup[] backups, HostVO hostVO, WhileCompletion whileCompletion,
                                AtomicBoolean skipNextConnectRequest,
                                StorageDeviceManagerImpl.AttachNvmeServerContext context) {
        super(backup, backups);
        storageDeviceManager = impl;
        this.hostVO = hostVO;
        this.whileCompletion = whileCompletion;
        this.skipNextConnectRequest = skipNextConnectRequest;
        this.context = context;
        // Runs the thread-context advice only after every field is assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    /**
     * The thread-context before-advice runs first; the backup around-advice then proceeds into
     * success_aroundBody2, which goes through the single-call aspect to success_aroundBody0.
     */
    public void success(NvmeServerInventory server) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                new StorageDeviceManagerImpl$42$AjcClosure3(new Object[]{this, server}));
    }

    /**
     * Same layering as success: thread-context, then backup into fail_aroundBody6, then
     * single-call into fail_aroundBody4.
     */
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                new StorageDeviceManagerImpl$42$AjcClosure7(new Object[]{this, errorCode}));
    }

    void onConnectSuccess(NvmeServerInventory server, HostVO hostVO, WhileCompletion whileCompletion) {
        // Binds the static part to this instance and the three arguments so the async-safety
        // advice receives the concrete call.
        JoinPoint joinPoint = Factory.makeJP(onConnectSuccessJoinPoint, this, this, new Object[]{server, hostVO, whileCompletion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new StorageDeviceManagerImpl$42$AjcClosure9(new Object[]{this, server, hostVO, whileCompletion, joinPoint}), joinPoint);
    }

    static final void success_aroundBody0(StorageDeviceManagerImpl$42 self, NvmeServerInventory server) {
        // Forwards the reply together with the host and loop completion captured at construction.
        self.onConnectSuccess(server, self.hostVO, self.whileCompletion);
    }

    static final void success_aroundBody2(StorageDeviceManagerImpl$42 self, NvmeServerInventory server) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                new StorageDeviceManagerImpl$42$AjcClosure1(new Object[]{self, server}));
    }

    static final void fail_aroundBody4(StorageDeviceManagerImpl$42 self, ErrorCode errorCode) {
        // The error is added before done() so that it is already recorded when this iteration is
        // reported finished.
        self.whileCompletion.addError(errorCode);
        self.whileCompletion.done();
        self.skipNextConnectRequest.set(true);
    }

    static final void fail_aroundBody6(StorageDeviceManagerImpl$42 self, ErrorCode errorCode) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                new StorageDeviceManagerImpl$42$AjcClosure5(new Object[]{self, errorCode}));
    }

    static final void onConnectSuccess_aroundBody8(StorageDeviceManagerImpl$42 self, NvmeServerInventory server, HostVO hostVO, WhileCompletion whileCompletion, JoinPoint joinPoint) {
        // Registering the host and choosing the reference happen under one lock, so only the first
        // reply to take it becomes the checker, even when replies arrive at the same time.
        synchronized (self.context.lock) {
            self.context.hostsConnected.add(hostVO.getUuid());
            if (self.context.nvmeServerChecker == null) {
                self.context.nvmeServerChecker = server;
                self.context.checkerHostUuid = hostVO.getUuid();
            }
        }

        // Identity comparison that holds only for the reply stored as the reference; for example,
        // if host A's reply takes the lock before host B's, A passes here and B goes on to the
        // target comparison.
        if (self.context.nvmeServerChecker == server) {
            if (StorageDeviceManagerImpl.logger.isTraceEnabled()) {
                StorageDeviceManagerImpl.logger.trace(String.format("first nvme server found in host %s: %s", hostVO.getUuid(), JSONObjectUtil.toJsonString(server)));
            }

            whileCompletion.done();
        } else {
            // Both target lists are copied into sets, so order and duplicates are ignored:
            // ["t1","t2"] and ["t2","t1","t1"] count as equal.
            Set<String> existingTargets = new HashSet(self.context.nvmeServerChecker.getNvmeTargets());
            Set<String> newTargets = new HashSet(server.getNvmeTargets());
            if (existingTargets.equals(newTargets)) {
                whileCompletion.done();
            } else {
                // host1 is the replying host and host2 the reference host; both uuids and both
                // target lists are attached as opaque details.
                whileCompletion.addError(Platform.operr("different nvme targets were found on host[%s] and host[%s]", new Object[]{hostVO.getUuid(), self.context.checkerHostUuid}).withOpaque("host1.uuid", hostVO.getUuid()).withOpaque("host2.uuid", self.context.checkerHostUuid).withOpaque("host1.nvmeTargets", server.getNvmeTargets()).withOpaque("host2.nvmeTargets", self.context.nvmeServerChecker.getNvmeTargets()));
                whileCompletion.done();
                // Set only after done(), on the mismatch path alone; matching replies leave the
                // flag unchanged.
                self.skipNextConnectRequest.set(true);
            }

        }
    }

    private static void preClinit() {
        // Runs once from the static initializer, before any instance can call onConnectSuccess.
        Factory factory = new Factory("StorageDeviceManagerImpl.java", StorageDeviceManagerImpl$42.class);
        onConnectSuccessJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("0", "onConnectSuccess", "org.fenlario.storage.device.StorageDeviceManagerImpl$42", "org.fenlario.storage.device.nvme.NvmeServerInventory:org.fenlario.header.host.HostVO:org.fenlario.header.core.WhileCompletion", "serverInventory:hostVO:whileCompletion", "", "void"), 2559);
    }

    static {
        preClinit();
    }
}
