/*
 * Gives one iteration of the power-off host loop its reply handler, sharing the results map and
 * the error list with every other iteration.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.cluster.PowerOffHardwareResult;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.message.MessageReply;

/**
 * Reply handler of one ChangeHostStateMsg: a failure goes to the host's result and to the shared
 * error list; every reply finishes its host's loop step.
 */
class MiniStorageManagerImpl$1$10 extends CloudBusCallBack {
    final /*synthetic*/ MiniStorageManagerImpl$1 this$1;
    private final Map results;
    private final String hostUuid;
    private final ErrorCodeList err;
    private final WhileCompletion completion;

    MiniStorageManagerImpl$1$10(MiniStorageManagerImpl$1 this$1, AsyncBackup backup, AsyncBackup[] backups, Map results, String hostUuid, ErrorCodeList err, WhileCompletion completion) {
        super(backup, backups);
        this.this$1 = this$1;
        this.results = results;
        this.hostUuid = hostUuid;
        this.err = err;
        this.completion = completion;
    }

    @Override
    public void run(MessageReply reply) {
        if (!reply.isSuccess()) {
            ((PowerOffHardwareResult) this.results.get(this.hostUuid)).setError(reply.getError());
            // The same error is kept twice: per host in its result, and in err for the whole
            // request.
            this.err.getCauses().add(reply.getError());
        }
        // Called on both paths so that each reply ends its iteration.
        this.completion.done();
    }
}
