/*
 * Done handler for the ISO download flow. When the flow finishes, handle runs the thread-context
 * before advice, then the AsyncBackupAspect around advice with AjcClosure1. That closure's body
 * answers the original message on the storage's bus with the reply. The reply goes out as it
 * stands, carrying whatever the flow steps wrote into it, such as the install path.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.storage.primary.DownloadIsoToPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DownloadIsoToPrimaryStorageReply;

class MiniStorageBase$22 extends FlowDoneHandler {
    private final DownloadIsoToPrimaryStorageMsg msg;
    private final DownloadIsoToPrimaryStorageReply reply;
    final MiniStorageBase storage;
    
    MiniStorageBase$22(MiniStorageBase base, AsyncBackup backup, AsyncBackup[] backups, DownloadIsoToPrimaryStorageMsg msg, 
                    DownloadIsoToPrimaryStorageReply reply)  {
        super(backup,backups);
        storage = base;
        this.msg = msg;
        this.reply = reply;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    
    public void handle( Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
                new MiniStorageBase$22$AjcClosure1(new Object[] {this,data}));
    }
    
    
    
    /**
     * The flow data map is ignored; everything this body needs comes from fields captured at
     * construction.
     */
    static final  void handle_aroundBody0(MiniStorageBase$22 self,  Map data) {
        self.storage.bus.reply(self.msg,self.reply);
    }
}
