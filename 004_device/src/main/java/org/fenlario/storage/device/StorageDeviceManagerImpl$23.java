/*
 * Handles a host multipath topology query by turning a map of device lists keyed by WWID into one
 * topology entry per LUN, then replying to the original message. Both success and fail go first
 * through the async-backup around advice and then through the completion single-call around
 * advice, each layer wrapping the next step in a closure. The success body finds each WWID's LUN
 * UUID and that LUN's source, stamps target and target type on every device, and adds the entry to
 * the shared results list. Both bodies end in a bus reply to msg.
 */
package org.fenlario.storage.device;

import java.util.List;
import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.storage.device.multipath.APIGetHostMultipathTopologyMsg;
import org.fenlario.storage.device.multipath.APIGetHostMultipathTopologyReply;
import org.fenlario.storage.device.multipath.DeviceTO;
import org.fenlario.storage.device.multipath.MultipathTopologyStruct;

class StorageDeviceManagerImpl$23 extends ReturnValueCompletion<Map<String, List<DeviceTO>>> {
        final StorageDeviceManagerImpl manager;
        private final APIGetHostMultipathTopologyReply reply;
        private final APIGetHostMultipathTopologyMsg msg;
        /**
         * Maps a WWID to its LUN UUID; a WWID with no entry here yields a null UUID, which is
         * passed to getLunTarget and setLunUuid unchanged.
         */
        private final Map wwidUuidMap;
        /**
         * Maps a LUN UUID to its source, used both as getLunTarget's second argument and as each
         * device's target type.
         */
        private final Map lunSourceMap;
        /**
         * The caller supplies this list and the body only appends to it, so any entries already
         * present stay in the reply.
         */
        private final List results;

        StorageDeviceManagerImpl$23(StorageDeviceManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups,
            Map wwidUuidMap, Map lunSourceMap, List results,
            APIGetHostMultipathTopologyReply reply, APIGetHostMultipathTopologyMsg msg) {
            super(backup, backups);
            this.manager = manager;
            this.wwidUuidMap = wwidUuidMap;
            this.lunSourceMap = lunSourceMap;
            this.results = results;
            this.reply = reply;
            this.msg = msg;
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        }

        @Override
        public void success(Map<String, List<DeviceTO>> devices) {
            SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
            // the actual body runs inside the async backup and single-call around advices
            AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
            Object[] args = new Object[2];
            args[0] = this;
            args[1] = devices;
            // AjcClosure3 leads to success_aroundBody2, which adds the single-call advice before
            // the real body success_aroundBody0 runs.
            aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
                    new StorageDeviceManagerImpl$23$AjcClosure3(args));
        }

        @Override
        public void fail(ErrorCode errorCode) {
            SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
            AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
            Object[] args = new Object[2];
            args[0] = this;
            args[1] = errorCode;
            // The failure path mirrors success: AjcClosure7 runs fail_aroundBody6, which wraps
            // fail_aroundBody4 in AjcClosure5 for the single-call advice.
            aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
                    new StorageDeviceManagerImpl$23$AjcClosure7(args));
        }

        static final void success_aroundBody0(StorageDeviceManagerImpl$23 self, Map<String, List<DeviceTO>> devices) {
            // Example: devices {w1: [d1, d2]}, wwidUuidMap {w1: L1} and lunSourceMap {L1: S} give
            // d1 and d2 the target getLunTarget(L1, S) and type S, plus one entry with lunUuid L1
            // holding [d1, d2].
            devices.keySet().forEach(wwid -> {
                String lunUuid = (String) self.wwidUuidMap.get(wwid);
                // The target is computed once per WWID and shared by all of that WWID's devices.
                String target = self.manager.getLunTarget(lunUuid, (String) self.lunSourceMap.get(lunUuid));
                devices.get(wwid).forEach(m -> {
                    m.setTarget(target);
                    m.setTargetType((String) self.lunSourceMap.get(lunUuid));
                });
                MultipathTopologyStruct s = new MultipathTopologyStruct();
                s.setLunUuid(lunUuid);
                // The entry holds the same list object that was just stamped, so the updated
                // devices appear in the reply.
                s.setDevices(devices.get(wwid));
                self.results.add(s);
            });
            // Set only after every WWID is handled; an empty devices map leaves the results list
            // as supplied.
            self.reply.setResults(self.results);
            self.manager.bus.reply(self.msg, self.reply);
        }

        static final void success_aroundBody2(StorageDeviceManagerImpl$23 self, Map devices) {
            CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
            Object[] args = new Object[2];
            args[0] = self;
            args[1] = devices;
            aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
                    new StorageDeviceManagerImpl$23$AjcClosure1(args));
        }

        static final void fail_aroundBody4(StorageDeviceManagerImpl$23 self, ErrorCode errorCode) {
            // On failure only the error is set; results stays unset on the reply.
            self.reply.setError(errorCode);
            self.manager.bus.reply(self.msg, self.reply);
        }

        static final void fail_aroundBody6(StorageDeviceManagerImpl$23 self, ErrorCode errorCode) {
            CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
            Object[] args = new Object[2];
            args[0] = self;
            args[1] = errorCode;
            aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
                    new StorageDeviceManagerImpl$23$AjcClosure5(args));
        }
    }
