/*
 * Flow-done handler that turns a finished workflow into success on the caller's completion. handle
 * runs thread-context before-advice, then AsyncBackupAspect around-advice whose closure calls
 * handle_aroundBody0, which ignores the flow data map and calls completion.success().
 */
package org.fenlario.storage.cbt;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class CbtBackupManagerImpl$10 extends FlowDoneHandler {

                final CbtBackupManagerImpl manager;
			/**
			 * The caller's completion; this handler only ever reports success on it.
			 */
			private final Completion completion;

                CbtBackupManagerImpl$10(CbtBackupManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups, final Completion completion) {
                    super(backup, backups);
					this.manager=manager;
					this.completion = completion;
					HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
                }

        public void handle(Map data) {
					SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
					AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
					Object[] os = new Object[2];
					os[0] = this;
					os[1] = data;
					aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
							new CbtBackupManagerImpl$10$AjcClosure1(os));
				}

				static final void handle_aroundBody0(CbtBackupManagerImpl$10 self,Map data){
                    self.completion.success();
                }
            }
