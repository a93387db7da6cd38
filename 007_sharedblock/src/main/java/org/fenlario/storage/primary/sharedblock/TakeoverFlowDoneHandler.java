/*
 * Runs when the takeover workflow finishes. handle goes through the thread-context and
 * async-backup aspects, and its closure calls handleDone. handleDone reloads the storage's record
 * from the database into primaryStorage.self, puts the refreshed inventory into the takeover
 * event, and publishes the event on the bus.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.storage.primary.APITakeoverPrimaryStorageEvent;

class TakeoverFlowDoneHandler extends FlowDoneHandler {
    final SharedBlockGroupPrimaryStorageBase primaryStorage;
    private final APITakeoverPrimaryStorageEvent event;

    TakeoverFlowDoneHandler(SharedBlockGroupPrimaryStorageBase primaryStorageOfOuter, AsyncBackup backup, AsyncBackup[] backups, APITakeoverPrimaryStorageEvent eventOfOuter){
        super(backup,backups);
        this.event = eventOfOuter;
        this.primaryStorage = primaryStorageOfOuter;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    static final void handleDone(TakeoverFlowDoneHandler handler, Map data) {
        // The reload comes before the inventory is read, so the event carries the stored state
        // after the takeover steps ran rather than the copy held before the flow started.
        handler.primaryStorage.self = handler.primaryStorage.dbf.reload(handler.primaryStorage.self);
        handler.event.setInventory(handler.primaryStorage.getSelfInventory());
        handler.primaryStorage.bus.publish(handler.event);
    }

    public void handle(Map data){
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        Object[] args = new Object[2];
        args[0] = this;
        // data goes at index 1, where the closure reads it from its saved state.
        args[1] = data;
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
                new TakeoverFlowDoneHandlerAjcClosure1(args));
    }
}
