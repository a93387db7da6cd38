/*
 * Error handler for the ISO download flow. When the flow fails, handle runs the thread-context
 * before advice and then the AsyncBackupAspect around advice with AjcClosure1. That closure's body
 * marks the reply with the error and sends it for the original message. Unlike the done handler,
 * this path always sends the reply with an error set.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.DownloadIsoToPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DownloadIsoToPrimaryStorageReply;

class MiniStorageBase$23 extends FlowErrorHandler {
    final MiniStorageBase storage;
    
    private final DownloadIsoToPrimaryStorageReply reply;
    private final DownloadIsoToPrimaryStorageMsg msg;
    MiniStorageBase$23(MiniStorageBase base, AsyncBackup backup, AsyncBackup[] backups, DownloadIsoToPrimaryStorageReply reply, DownloadIsoToPrimaryStorageMsg msg)  {
        super(backup,backups);
        storage = base;
        this.reply = reply;
        this.msg = msg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    
    
    public void handle( ErrorCode errCode,  Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(this,
                new MiniStorageBase$23$AjcClosure1(new Object[] {this,errCode,data}));
    }
    
    
    
    /**
     * setError has to come before bus.reply, otherwise the message would be answered without the
     * error; the data map is not used.
     */
    static final  void handle_aroundBody0(MiniStorageBase$23 self,  ErrorCode errCode,  Map data) {
        self.reply.setError(errCode);
        self.storage.bus.reply(self.msg,self.reply);
    }
}
