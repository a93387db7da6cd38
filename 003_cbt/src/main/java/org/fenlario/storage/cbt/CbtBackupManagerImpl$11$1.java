/*
 * Bus callback that drives a workflow step from a message reply: a successful reply advances the
 * trigger with next(), any other reply fails it with the reply's error.
 */
package org.fenlario.storage.cbt;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;

class CbtBackupManagerImpl$11$1 extends CloudBusCallBack {

            final CbtBackupManagerImpl$11 outer;
		private final FlowTrigger trigger;

            CbtBackupManagerImpl$11$1(CbtBackupManagerImpl$11 outer, AsyncBackup backup, AsyncBackup[] backups, final FlowTrigger trigger) {
                super(backup, backups);
				this.outer=outer;
				this.trigger = trigger;
            }

						@Override
						public void run(MessageReply reply) {
							if (reply.isSuccess()) {
								trigger.next();
							} else {
								trigger.fail(reply.getError());
							}
						}
					}
