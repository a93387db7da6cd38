/*
 * Bus callback that turns an enable-on-host reply into the reply for an EnableCbtTaskMsg. On
 * success it marks the task Running and forwards the per-volume infos taken from the host reply.
 * On failure it marks the task Failed and forwards the error. Both branches reply to the original
 * message and then advance the chain.
 */
package org.fenlario.storage.cbt;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.cbt.CbtTaskStatus;
import org.fenlario.header.cbt.EnableCbtTaskMsg;
import org.fenlario.header.cbt.EnableCbtTaskOnHostReply;
import org.fenlario.header.cbt.EnableCbtTaskReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;

class CbtBackupManagerImpl$7$1 extends CloudBusCallBack {
        final CbtBackupManagerImpl$7 outer;
        private final EnableCbtTaskMsg msg;
        private final SyncTaskChain chain;

        CbtBackupManagerImpl$7$1(CbtBackupManagerImpl$7 outer, AsyncBackup backup, AsyncBackup[] backups, EnableCbtTaskMsg msg, SyncTaskChain chain) {
            super(backup, backups);
            this.outer = outer;
            this.msg = msg;
            this.chain = chain;
        }

        @Override
        public void run(MessageReply reply) {
            // In both branches the status is updated before replying, and chain.next comes last,
            // so the next queued task waits until the reply has gone out.
            if (reply.isSuccess()) {
                EnableCbtTaskReply ereply = new EnableCbtTaskReply();
                // Only the success branch casts, because only a successful reply is read for
                // volume infos.
                EnableCbtTaskOnHostReply r = reply.castReply();
                outer.impl.changeCbtTaskStatus(msg.getUuid(), CbtTaskStatus.Running);
                ereply.setVolumeCbtBackupInfos(r.getVolumeCbtBackupInfos());
                outer.impl.bus.reply(msg, ereply);
                chain.next();
            } else {
                outer.impl.changeCbtTaskStatus(msg.getUuid(), CbtTaskStatus.Failed);
                EnableCbtTaskReply ereply = new EnableCbtTaskReply();
                ereply.setError(reply.getError());
                outer.impl.bus.reply(msg, ereply);
                chain.next();
            }
        }
}
