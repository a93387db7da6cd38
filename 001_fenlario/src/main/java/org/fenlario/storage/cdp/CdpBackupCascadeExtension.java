/*
 * Deletes the CDP tasks that sit on backup storage being removed, as one step of a cascade.
 * getEdgeNames ties this extension to BackupStorageVO, and getCascadeResourceName names CdpTaskVO
 * as the child resource. asyncCascade passes only delete and force-delete actions on to
 * handleDeletion. That method builds one DeleteCdpTaskMsg per task found by a database query on
 * the parent storage UUIDs. It then sends the messages on the cloud bus, up to ten at a time, and
 * reports success once every reply has arrived, whatever the replies say.
 */
package org.fenlario.storage.cdp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.cascade.AbstractCascadeExtension;
import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.SQLBatchWithReturn;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.backup.BackupStorageInventory;
import org.fenlario.header.storage.backup.BackupStorageVO;
import org.fenlario.header.storage.cdp.CdpTaskVO;
import org.fenlario.header.storage.cdp.CdpTaskVO_;
import org.fenlario.header.storage.cdp.DeleteCdpTaskMsg;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class CdpBackupCascadeExtension extends AbstractCascadeExtension {
    static final CLogger logger = Utils.getLogger(CdpBackupCascadeExtension.class);

    @Autowired
    private CloudBus bus;

    @Override
    public List<String> getEdgeNames() {
        return Collections.singletonList(BackupStorageVO.class.getSimpleName());
    }

    @Override
    public String getCascadeResourceName() {
        return CdpTaskVO.class.getSimpleName();
    }

    @Override
    public void asyncCascade(CascadeAction action, Completion completion) {
        // Any other action code completes at once and does nothing.
        if (action.isActionCode("deletion.delete", "deletion.forceDelete")) {
            handleDeletion(action, completion);
        } else {
            completion.success();
        }
    }

    private void handleDeletion(final CascadeAction action, final Completion completion) {
        List<DeleteCdpTaskMsg> msgs = cdpBackupsDeletionMessagesFromAction(action);
        // msgs is null when the parent issuer is not backup storage, so the log then prints 0.
        logger.info(String.format("delete (%d) CDP tasks due to backup storage deletion", msgs == null ? 0 : msgs.size()));
        if (msgs == null || msgs.isEmpty()) {
            completion.success();
            return;
        }

        // The 10 passed to step caps how many delete messages are in flight together; each step
        // must call com.done() or the loop never reaches its completion.
        new While<>(msgs).step((msg, com) -> {
            bus.send(msg, new CloudBusCallBack(com) {
                @Override
                public void run(MessageReply reply) {
                    // A failed reply is only logged, so a CDP task that cannot be deleted does not
                    // stop the backup storage deletion.
                    if (!reply.isSuccess()) {
                        logger.warn(String.format("failed to delete CDP backup[uuid:%s], %s", msg.getUuid(), reply.getError()));
                    }
                    com.done();
                }
            });
        }, 10).run(new WhileDoneCompletion(completion) {
            @Override
            public void done(ErrorCodeList errorCodeList) {
                // The error list gathered by the loop is ignored, so this path always reports
                // success once every message has been answered.
                completion.success();
            }
        });
    }

    private List<DeleteCdpTaskMsg> cdpBackupsDeletionMessagesFromAction(CascadeAction action) {
        return new SQLBatchWithReturn<List<DeleteCdpTaskMsg>>() {
            @Override
            protected List<DeleteCdpTaskMsg> scripts() {
                // Only a BackupStorageVO parent issuer yields messages; its context is then cast
                // to a list of BackupStorageInventory.
                if (BackupStorageVO.class.getSimpleName().equals(action.getParentIssuer())) {
                    List<BackupStorageInventory> backupStorages = (List) action.getParentIssuerContext();
                    // Collecting into a set drops repeated storage UUIDs, so the same storage is
                    // not queried twice.
                    Set<String> bsUuids = backupStorages.stream().map(BackupStorageInventory::getUuid)
                            .collect(Collectors.toSet());

                    List<DeleteCdpTaskMsg> msgs = new ArrayList<>();
                    for (String bsUuid : bsUuids) {
                        Set<String> cdpTaskUuids = new HashSet<>(q(CdpTaskVO.class)
                                .eq(CdpTaskVO_.backupStorageUuid, bsUuid)
                                .select(CdpTaskVO_.uuid).listValues());

                        if (cdpTaskUuids.isEmpty()) {
                            continue;
                        }

                        for (String cdpTaskUuid : cdpTaskUuids) {
                            DeleteCdpTaskMsg msg = new DeleteCdpTaskMsg();
                            msg.setUuid(cdpTaskUuid);
                            // Force is false for both delete and force-delete actions, so every
                            // task is deleted the same way.
                            msg.setForce(false);
                            // Addresses each message to the local storage.cdp service before it is
                            // queued.
                            bus.makeLocalServiceId(msg, "storage.cdp");
                            msgs.add(msg);
                        }
                    }

                    return msgs;
                }

                return null;
            }
        }.execute();
    }

    @Override
    public CascadeAction createActionForChildResource(CascadeAction action) {
        // No child action is created, so the cascade goes no further below CDP tasks.
        return null;
    }
}
