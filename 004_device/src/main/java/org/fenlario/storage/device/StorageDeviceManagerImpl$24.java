/*
 * Handles a SMART data query on local RAID physical drives by putting the returned list or the
 * error into the prepared reply and sending it back for msg. Like the topology completion, success
 * and fail each pass through the async-backup advice and then the completion single-call advice
 * before reaching their body. Each layer hands this object and the value to the next in a two-slot
 * array. The list goes onto the reply exactly as received.
 */
package org.fenlario.storage.device;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.storage.device.localRaid.APIGetLocalRaidPhysicalDriveSmartMsg;
import org.fenlario.storage.device.localRaid.APIGetLocalRaidPhysicalDriveSmartReply;
import org.fenlario.storage.device.localRaid.SmartDataStruct;

class StorageDeviceManagerImpl$24 extends ReturnValueCompletion<List<SmartDataStruct>> {
        final StorageDeviceManagerImpl manager;
        /**
         * This prepared reply is filled by whichever body runs and is then sent for msg.
         */
        private final APIGetLocalRaidPhysicalDriveSmartReply reply;
        private final APIGetLocalRaidPhysicalDriveSmartMsg msg;

        StorageDeviceManagerImpl$24(StorageDeviceManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups, APIGetLocalRaidPhysicalDriveSmartReply reply, APIGetLocalRaidPhysicalDriveSmartMsg msg) {
            super(backup, backups);
            this.manager = manager;
            this.reply = reply;
            this.msg = msg;
            // The thread-context after advice runs only after manager, reply and msg are assigned.
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        }

        @Override
        public void success(List<SmartDataStruct> returnValue) {
            SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
            // the actual body runs inside the async backup and single-call around advices
            AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
            Object[] args = new Object[2];
            args[0] = this;
            args[1] = returnValue;
            // AjcClosure3 runs success_aroundBody2, which wraps success_aroundBody0 in AjcClosure1
            // for the single-call advice.
            aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                    new StorageDeviceManagerImpl$24$AjcClosure3(args));
        }

        @Override
        public void fail(ErrorCode errorCode) {
            SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
            AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
            Object[] args = new Object[2];
            args[0] = this;
            args[1] = errorCode;
            // AjcClosure7 runs fail_aroundBody6, which wraps fail_aroundBody4 in AjcClosure5 for
            // the single-call advice.
            aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                    new StorageDeviceManagerImpl$24$AjcClosure7(args));
        }

        static final void success_aroundBody0(StorageDeviceManagerImpl$24 self, List returnValue) {
            // A null or empty list is stored as given; no check is made before replying.
            self.reply.setResult(returnValue);
            self.manager.bus.reply(self.msg, self.reply);
        }

        static final void success_aroundBody2(StorageDeviceManagerImpl$24 self, List returnValue) {
            CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
            Object[] args = new Object[2];
            args[0] = self;
            args[1] = returnValue;
            aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                    new StorageDeviceManagerImpl$24$AjcClosure1(args));
        }

        static final void fail_aroundBody4(StorageDeviceManagerImpl$24 self, ErrorCode errorCode) {
            // Only the error is set, so the reply carries no result list.
            self.reply.setError(errorCode);
            self.manager.bus.reply(self.msg, self.reply);
        }

        static final void fail_aroundBody6(StorageDeviceManagerImpl$24 self, ErrorCode errorCode) {
            CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
            Object[] args = new Object[2];
            args[0] = self;
            args[1] = errorCode;
            aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                    new StorageDeviceManagerImpl$24$AjcClosure5(args));
        }
    }
