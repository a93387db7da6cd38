/*
 * VM-level queued task that handles an export-NBD-volumes API message. It is serialized per VM
 * through getSyncSignature; run passes through thread-context, AsyncBackupAspect and LogSafeAspect
 * advice before run_aroundBody0 checks that the VM is Stopped and has a host, then hands the
 * export to that host's CBT operation queue. Early failures publish the error event and release
 * the chain at once; otherwise the chain stays held until the export completion releases it.
 */
package org.fenlario.storage.cbt;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.cbt.APIExportNbdVolumesEvent;
import org.fenlario.header.cbt.APIExportNbdVolumesMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.VmInstanceState;

class CbtBackupManagerImpl$1 extends ChainTask {

        final CbtBackupManagerImpl manager;
	private final APIExportNbdVolumesMsg msg;

        CbtBackupManagerImpl$1(CbtBackupManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups, final APIExportNbdVolumesMsg msg) {
            super(backup, backups);
			this.manager=manager;
			this.msg = msg;
			try {
				HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
			} finally {
				// The finally block makes PassMaskWordsAspect's after-advice run even if the
				// thread-context advice throws.
				PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
			}
        }

			@Override
			public String getSyncSignature() {
				// Tasks whose messages name the same VM uuid share this signature and so run one
				// at a time.
				return manager.getVmSyncSignature(msg.getVmInstanceUuid());
			}

			@Override
			public void run(SyncTaskChain chain) {
				// woven advice: set thread context, then async-backup around the body
				SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
				AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
				Object[] os = new Object[2];
				os[0] = this;
				os[1] = chain;
				// Call path: AsyncBackupAspect runs AjcClosure3 into run_aroundBody2, which adds
				// LogSafeAspect and runs AjcClosure1 into run_aroundBody0.
				aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
						new CbtBackupManagerImpl$1$AjcClosure3(os));
			}

			static final void run_aroundBody0(CbtBackupManagerImpl$1 self,SyncTaskChain chain){
                // The event takes the message id, so one reply event is built per request.
                APIExportNbdVolumesEvent evt = new APIExportNbdVolumesEvent(self.msg.getId());

                // The required state is Stopped; a non-null ErrorCode means the check failed and
                // ends the task here.
                ErrorCode err = self.manager.validateVmStateForOperation(self.msg.getVmInstanceUuid(), VmInstanceState.Stopped, "export NBD volumes");
                if (err != null) {
                    evt.setError(err);
                    self.manager.bus.publish(evt);
                    // Each early exit releases the VM chain itself, since no completion is created
                    // on these paths to do it.
                    chain.next();
                    return;
                }

                String hostUuid = self.manager.getVmHostUuid(self.msg.getVmInstanceUuid());
                // A VM with no resolvable host gets an operr error naming its uuid, for example
                // "host not found for VM: vm-1".
                if (hostUuid == null) {
                    evt.setError(Platform.operr("host not found for VM: %s", self.msg.getVmInstanceUuid()));
                    self.manager.bus.publish(evt);
                    chain.next();
                    return;
                }

                // 在主机级别队列中执行操作
                self.manager.runInCbtHostOperationQueue(hostUuid, self.msg, String.format("export-nbd-volumes-on-host-%s", hostUuid),
                        new CbtBackupManagerImpl$1$1(self, self.msg, evt, chain));
            }

			static final void run_aroundBody2(CbtBackupManagerImpl$1 self,SyncTaskChain chain){
				LogSafeAspect aspect = LogSafeAspect.aspectOf();
				Object[] os = new Object[2];
				os[0] = self;
				os[1] = chain;
				// Wraps the body in LogSafeAspect around-advice, with this at index 0 and the
				// chain at index 1 of the closure state.
				aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(self, new CbtBackupManagerImpl$1$AjcClosure1(os));
			}

        @Override
        public String getName() {
            // Constant name, independent of the message; the format call has no arguments to fill.
            return String.format("prepare-volumes-for-cbt-recovery-task");
        }
    }
