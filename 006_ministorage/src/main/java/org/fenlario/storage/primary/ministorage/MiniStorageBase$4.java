/*
 * Builds the chain that handles an InstantiateVolumeOnPrimaryStorageMsg. setup registers three
 * steps in a fixed order, then a done handler and an error handler that both answer the message
 * with the reply field. The reply and pathInCache fields are state shared by the steps and
 * handlers through their this$1 reference.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageReply;

class MiniStorageBase$4 extends ShareFlow {
    /**
     * One reply object per flow: the error handler writes the error into it, and both handlers
     * send this same instance.
     */
    InstantiateVolumeOnPrimaryStorageReply reply = new InstantiateVolumeOnPrimaryStorageReply();
    String pathInCache = null;
    final MiniStorageBase this$0;
    private final InstantiateVolumeOnPrimaryStorageMsg msg;
    private final MiniStorageHypervisorBackend backend;

    MiniStorageBase$4(MiniStorageBase base, InstantiateVolumeOnPrimaryStorageMsg msg,
            MiniStorageHypervisorBackend backend) {
        super();
        this$0 = base;
        this.msg = msg;
        this.backend = backend;
    }

    @Override
    public void setup() {
        flow(new MiniStorageBase$4$1(this, msg));
        flow(new MiniStorageBase$4$2(this, backend, msg));
        flow(new MiniStorageBase$4$3(this, backend, msg));
        done(new MiniStorageBase$4$4(this, msg, new AsyncBackup[0], msg));
        error(new MiniStorageBase$4$5(this, msg, new AsyncBackup[0], msg));
    }
}
