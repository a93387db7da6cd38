/*
 * Runs when the takeover workflow fails. handle goes through the thread-context and async-backup
 * aspects, and its closure calls handleError, which sets the error code on the takeover event and
 * publishes it on the bus. Unlike the done handler, it neither reloads the storage record nor sets
 * an inventory on the event.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.APITakeoverPrimaryStorageEvent;

class TakeoverFlowErrorHandler extends FlowErrorHandler {
    final SharedBlockGroupPrimaryStorageBase primaryStorage;
    private final APITakeoverPrimaryStorageEvent event;

    TakeoverFlowErrorHandler(SharedBlockGroupPrimaryStorageBase primaryStorageOfOuter, AsyncBackup backup, AsyncBackup[] backups, APITakeoverPrimaryStorageEvent eventOfOuter){
        super(backup,backups);
        this.event = eventOfOuter;
        this.primaryStorage = primaryStorageOfOuter;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    static final void handleError(TakeoverFlowErrorHandler handler, ErrorCode errCode, Map data) {
        // The error is set before publishing, so the published event carries the failure.
        handler.event.setError(errCode);
        handler.primaryStorage.bus.publish(handler.event);
    }

    public void handle(ErrorCode errCode, Map data){
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        // Three slots: the handler, the error at index 1 and the data at index 2, matching the
        // indexes the closure reads from its state.
        Object[] args = new Object[3];
        args[0] = this;
        args[1] = errCode;
        args[2] = data;
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
                new TakeoverFlowErrorHandlerAjcClosure1(args));
    }
}
