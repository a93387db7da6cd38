/*
 * Done handler for the power-off flow, used when the flow finishes without error. handle first
 * sets the thread context. It then passes the body to an around advice through a closure that
 * holds this handler and the data map. The body puts the collected per-host results into the reply
 * and answers the original message.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.ArrayList;
import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;

class MiniStorageManagerImpl$1$8 extends FlowDoneHandler {
    final MiniStorageManagerImpl$1 parent;
    private final PowerOffMiniHostReply reply;
    private final Map results;
    private final PowerOffMiniHostMsg msg;

    MiniStorageManagerImpl$1$8(MiniStorageManagerImpl$1 outer, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, PowerOffMiniHostReply powerOffMiniHostReply, Map results, PowerOffMiniHostMsg powerOffMiniHostMsg) {
        super(asyncBackup, asyncBackupArr);
        this.parent = outer;
        this.reply = powerOffMiniHostReply;
        this.results = results;
        this.msg = powerOffMiniHostMsg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new MiniStorageManagerImpl$1$8$AjcClosure1(new Object[]{this, data}));
    }

    /**
     * The body the closure runs. It reads only the captured results, reply, message and the
     * parent's bus, not the data argument.
     */
    static final void handle_aroundBody0(MiniStorageManagerImpl$1$8 self, Map data) {
        // A new ArrayList copies the map's current values, so the list in the reply is fixed at
        // this moment. Later changes to the shared results map do not change it.
        self.reply.setResults(new ArrayList(self.results.values()));
        self.parent.manager.bus.reply(self.msg, self.reply);
    }
}
