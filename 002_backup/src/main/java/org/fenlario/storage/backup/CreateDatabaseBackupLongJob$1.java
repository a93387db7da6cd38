/*
 * Handles the bus reply for one backup storage attempt in the database backup loop. run first
 * applies the thread-context before advice. It then hands a closure to the async backup around
 * advice, which calls run_aroundBody0. On success the body stores the created inventory on the
 * shared event and ends the loop with allDone. On failure it appends the error to the shared list
 * and advances with done.
 */
package org.fenlario.storage.backup;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.database.backup.APICreateDatabaseBackupEvent;
import org.fenlario.header.storage.database.backup.CreateDatabaseBackupReply;

class CreateDatabaseBackupLongJob$1 extends CloudBusCallBack {
    final CreateDatabaseBackupLongJob job;
    private final WhileCompletion compl;
    private final List errors;
    private final APICreateDatabaseBackupEvent evt;

    CreateDatabaseBackupLongJob$1(CreateDatabaseBackupLongJob job, AsyncBackup backup, AsyncBackup[] backups, APICreateDatabaseBackupEvent evt, WhileCompletion compl, List errors) {
        super(backup, backups);
        this.job = job;
        this.evt = evt;
        this.compl = compl;
        this.errors = errors;
        // HasThreadContextAspect advice runs only after every field is assigned, so it sees a
        // fully built callback.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 holds this and slot 1 the reply, and the closure reads the reply from slot 1, so
        // this order must not change.
        Object[] state = new Object[2];
        state[0] = this;
        state[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new CreateDatabaseBackupLongJob$1$AjcClosure1(state));
    }

    static final void run_aroundBody0(CreateDatabaseBackupLongJob$1 self, MessageReply reply) {
        if (reply.isSuccess()) {
            CreateDatabaseBackupReply r = (CreateDatabaseBackupReply)reply.castReply();
            self.evt.setInventory(r.getInventory());
            // allDone ends the loop, so storages listed after the first success are not tried.
            self.compl.allDone();
        } else {
            self.errors.add(reply.getError());
            // done only moves on to the next storage. The error stays in the shared list for the
            // final handler to report.
            self.compl.done();
        }

    }
}
