/*
 * Completion for an NBD volume export that reports the result and releases both queues. success
 * stores the volume list on the event and fail stores the error; either way the event is published
 * on the manager's bus, then the host-level chain and then the VM-level chain are advanced. Each
 * entry first runs thread-context before-advice, then AsyncBackupAspect around-advice whose
 * closure enters CompletionSingleCallAspect, whose own closure finally runs the body.
 */
package org.fenlario.storage.cbt;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.cbt.APIExportNbdVolumesEvent;
import org.fenlario.header.cbt.VolumeCbtBackupInfo;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class CbtBackupManagerImpl$1$1$1 extends ReturnValueCompletion<List<VolumeCbtBackupInfo>> {

            /**
             * Enclosing host operation; the bodies reach the bus through outer.outer.manager.
             */
            final CbtBackupManagerImpl$1$1 outer;
		private final APIExportNbdVolumesEvent evt;
		/**
		 * The host queue chain given to the host operation's run; it is released first once the
		 * result is published.
		 */
		private final SyncTaskChain hostChain;
		/**
		 * The VM-level chain from the enclosing ChainTask, which stays held until this completion
		 * fires.
		 */
		private final SyncTaskChain chain;

            CbtBackupManagerImpl$1$1$1(CbtBackupManagerImpl$1$1 outer, AsyncBackup backup, AsyncBackup[] backups, final APIExportNbdVolumesEvent evt, final SyncTaskChain hostChain, final SyncTaskChain chain) {
                // The host chain also travels in backups, alongside the hostChain field.
                super(backup, backups);
				this.outer=outer;
				this.evt = evt;
				this.hostChain = hostChain;
				this.chain = chain;
				HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
            }

			@Override
			public void success(List<VolumeCbtBackupInfo> volumeInfos) {
				// woven advice: set thread context, then async-backup around the body
				SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
				AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
				Object[] os = new Object[2];
				os[0] = this;
				os[1] = volumeInfos;
				// Success nesting: AsyncBackupAspect runs AjcClosure3 into success_aroundBody2,
				// which adds the single-call guard and runs AjcClosure1 into success_aroundBody0;
				// os keeps this at index 0 and the list at index 1, matching what the closures
				// read.
				aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this,
						new CbtBackupManagerImpl$1$1$1$AjcClosure3(os));
			}

            @Override
            public void fail(ErrorCode errorCode) {
				SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
				AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
				Object[] os = new Object[2];
				os[0] = this;
				os[1] = errorCode;
				// Failure nesting mirrors success: AjcClosure7 into fail_aroundBody6, then the
				// single-call guard runs AjcClosure5 into fail_aroundBody4, with the ErrorCode at
				// index 1.
				aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this,
						new CbtBackupManagerImpl$1$1$1$AjcClosure7(os));
			}

			static final void success_aroundBody0(CbtBackupManagerImpl$1$1$1 self,List<VolumeCbtBackupInfo> volumeInfos){
                // Publishing comes before either chain is advanced, so the reply is on the bus
                // before either queue moves on.
                self.evt.setVolumeInfos(volumeInfos);
                self.outer.outer.manager.bus.publish(self.evt);
                // The host queue is released before the VM queue; skipping either call would leave
                // that queue without its next() for this task.
                self.hostChain.next();
                self.chain.next();
            }

			// guards the completion against being called more than once
			static final void success_aroundBody2(CbtBackupManagerImpl$1$1$1 self,List<VolumeCbtBackupInfo> volumeInfos){
				CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
				Object[] os = new Object[2];
				os[0] = self;
				os[1] = volumeInfos;
				aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self,
						new CbtBackupManagerImpl$1$1$1$AjcClosure1(os));
			}

			static final void fail_aroundBody4(CbtBackupManagerImpl$1$1$1 self,ErrorCode errorCode){
                // Same release order as success; the event carries the error instead, and no
                // volume list is set on this path.
                self.evt.setError(errorCode);
                self.outer.outer.manager.bus.publish(self.evt);
                self.hostChain.next();
                self.chain.next();
            }

			static final void fail_aroundBody6(CbtBackupManagerImpl$1$1$1 self,ErrorCode errorCode){
				CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
				Object[] os = new Object[2];
				os[0] = self;
				os[1] = errorCode;
				aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self,
						new CbtBackupManagerImpl$1$1$1$AjcClosure5(os));
			}
        }
