/*
 * Bus reply callback for one request sent during a power-off loop iteration. On failure it records
 * the reply error on the PowerOffHardwareResult of every host in toPowerOffHostUuids and appends
 * that error to the shared error list. On success or failure alike it completes the loop
 * iteration, so the While moves on.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.List;
import java.util.Map;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.cluster.PowerOffHardwareResult;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.message.MessageReply;

class MiniStorageManagerImpl$1$2$2 extends CloudBusCallBack {

    final /*synthetic*/ MiniStorageManagerImpl$1$2 this$1;
    private final List toPowerOffHostUuids;
    private final Map results;
    private final ErrorCodeList err;
    private final WhileCompletion completion;

    MiniStorageManagerImpl$1$2$2(MiniStorageManagerImpl$1$2 this$1, AsyncBackup backup, AsyncBackup[] backups, List toPowerOffHostUuids, Map results, ErrorCodeList errorCodeList, WhileCompletion whileCompletion) {
        super(backup, backups);
        this.this$1 = this$1;
        this.toPowerOffHostUuids = toPowerOffHostUuids;
        this.results = results;
        this.err = errorCodeList;
        this.completion = whileCompletion;
    }

    @Override
    public void run(MessageReply reply) {
        if (!reply.isSuccess()) {
            // Each listed uuid needs an entry in results; otherwise get returns null and setError
            // throws a NullPointerException.
            this.toPowerOffHostUuids.forEach(u -> {
                ((PowerOffHardwareResult) this.results.get(u)).setError(reply.getError());
            });
            this.err.getCauses().add(reply.getError());
        }
        this.completion.done();
    }
}
