/*
 * Error handler for the power-off flow. It gives the flow's error to every host result that still
 * reads as successful, then replies with all per-host results and sets the same error on the reply
 * itself. As in the done handler, handle sets the thread context first and then runs the body
 * through an around advice by way of a closure.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.ArrayList;
import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.cluster.PowerOffHardwareResult;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;

class MiniStorageManagerImpl$1$9 extends FlowErrorHandler {
    final MiniStorageManagerImpl$1 parent;
    private final Map results;
    private final PowerOffMiniHostReply reply;
    private final PowerOffMiniHostMsg msg;

    MiniStorageManagerImpl$1$9(MiniStorageManagerImpl$1 outer, AsyncBackup asyncBackup, AsyncBackup[] asyncBackupArr, Map results, PowerOffMiniHostReply powerOffMiniHostReply, PowerOffMiniHostMsg powerOffMiniHostMsg) {
        super(asyncBackup, asyncBackupArr);
        this.parent = outer;
        this.results = results;
        this.reply = powerOffMiniHostReply;
        this.msg = powerOffMiniHostMsg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(ErrorCode errCode, Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this, new MiniStorageManagerImpl$1$9$AjcClosure1(new Object[]{this, errCode, data}));
    }

    static final void handle_aroundBody0(MiniStorageManagerImpl$1$9 self, ErrorCode errCode, Map data) {
        // Results that already failed keep their own error, and only the entries still marked as
        // success get errCode. Example: host A succeeded and host B failed with E1. If the flow
        // fails with E2, A is given E2 and B keeps E1, so each host carries a reason.
        self.results.values().forEach(it -> {
            PowerOffHardwareResult result = (PowerOffHardwareResult) it;
            if (result.isSuccess()) {
                MiniStorageManagerImpl.logger.debug(String.format("shutdown host[uuid:%s] cannot move on, because other error: %s", result.getUuid(), errCode.getDetails()));
                result.setError(errCode);
            }
        });
        // The list is built after the loop, so the reply shows the errors that were just set.
        self.reply.setResults(new ArrayList(self.results.values()));
        self.reply.setError(errCode);
        self.parent.manager.bus.reply(self.msg, self.reply);
    }
}
