/*
 * Flow error handler that forwards a workflow failure to the caller's completion. handle passes
 * through thread-context and AsyncBackupAspect advice; the closure holds the error at state[1] and
 * the data map at state[2], and handle_aroundBody0 calls completion.fail with the error, leaving
 * the map unused.
 */
package org.fenlario.storage.cbt;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class CbtBackupManagerImpl$11 extends FlowErrorHandler {

                final CbtBackupManagerImpl manager;
			private final Completion completion;

                CbtBackupManagerImpl$11(CbtBackupManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups, final Completion completion) {
                    super(backup, backups);
					this.manager=manager;
					this.completion = completion;
					HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
                }

        public void handle(ErrorCode errCode, Map data) {
					SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
					AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
					// Three slots: this, the error, then the data map, in the order AjcClosure1
					// reads them back.
					Object[] os = new Object[3];
					os[0] = this;
					os[1] = errCode;
					os[2] = data;
					aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
							new CbtBackupManagerImpl$11$AjcClosure1(os));
				}

				static final void handle_aroundBody0(CbtBackupManagerImpl$11 self,ErrorCode errCode, Map data){
                    self.completion.fail(errCode);
                }
            }
