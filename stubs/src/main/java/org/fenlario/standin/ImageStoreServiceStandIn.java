/* Stands in for the host server's image-store service ("storage.backup.imagestore"): copies of
 * files between two image-store backup storages (a push copies source to destination, a pull
 * brings the destination's file to the source), run as sync tasks. The copy is made in the
 * backup-storage stand-in's file model (ImageStoreFileVO); a task's status says whether it was made. */
package org.fenlario.standin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.Service;
import org.fenlario.header.imagestore.GetSyncTaskStatusMsg;
import org.fenlario.header.imagestore.GetSyncTaskStatusReply;
import org.fenlario.header.imagestore.PullBitsBetweenImageStoreMsg;
import org.fenlario.header.imagestore.PullBitsBetweenImageStoreReply;
import org.fenlario.header.imagestore.PushBitsBetweenImageStoreMsg;
import org.fenlario.header.imagestore.PushBitsBetweenImageStoreReply;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.springframework.beans.factory.annotation.Autowired;

public class ImageStoreServiceStandIn implements Service {
    private final Map<String, GetSyncTaskStatusReply.SyncTaskStatus> tasks = new ConcurrentHashMap<>();

    @Autowired
    private CloudBus bus;
    @Autowired
    private DatabaseFacade dbf;

    @Override
    public String getId() {
        return "storage.backup.imagestore";
    }

    @Override
    public boolean start() {
        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }

    /** Copies the file with its backing chain and returns the id of the task that did it. */
    private String copy(String srcUuid, String dstUuid, String installPath) {
        String taskId = Platform.getUuid();
        ImageStoreFileVO f = BackupStorageServiceStandIn.file(dbf, srcUuid, installPath);
        tasks.put(taskId, f != null ? GetSyncTaskStatusReply.SyncTaskStatus.TsSuccess : GetSyncTaskStatusReply.SyncTaskStatus.TsFailed);
        while (f != null) {
            BackupStorageServiceStandIn.putFile(dbf, dstUuid, f.getInstallPath(), f.getParentInstallPath(), f.getSize());
            f = f.getParentInstallPath() == null ? null : BackupStorageServiceStandIn.file(dbf, srcUuid, f.getParentInstallPath());
        }
        return taskId;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg instanceof PushBitsBetweenImageStoreMsg) {
            PushBitsBetweenImageStoreMsg m = (PushBitsBetweenImageStoreMsg) msg;
            AgentStandIn.log(m.getSrcImageStorageUuid(), "/imagestore/push", m);
            PushBitsBetweenImageStoreReply reply = new PushBitsBetweenImageStoreReply();
            reply.setTaskId(copy(m.getSrcImageStorageUuid(), m.getDstImageStorageUuid(), m.getInstallPath()));
            bus.reply(msg, reply);
        } else if (msg instanceof PullBitsBetweenImageStoreMsg) {
            PullBitsBetweenImageStoreMsg m = (PullBitsBetweenImageStoreMsg) msg;
            // the source image store pulls the file from the destination one
            AgentStandIn.log(m.getSrcImageStorageUuid(), "/imagestore/pull", m);
            PullBitsBetweenImageStoreReply reply = new PullBitsBetweenImageStoreReply();
            reply.setTaskId(copy(m.getDstImageStorageUuid(), m.getSrcImageStorageUuid(), m.getInstallPath()));
            bus.reply(msg, reply);
        } else if (msg instanceof GetSyncTaskStatusMsg) {
            GetSyncTaskStatusMsg m = (GetSyncTaskStatusMsg) msg;
            GetSyncTaskStatusReply.SyncTaskStatus status = tasks.get(m.getTaskId());
            if (status == null) {
                MessageReply reply = new MessageReply();
                reply.setError(Platform.operr("no sync task[%s] on backup storage[uuid:%s]", m.getTaskId(), m.getBsUuid()));
                bus.reply(msg, reply);
                return;
            }
            GetSyncTaskStatusReply reply = new GetSyncTaskStatusReply();
            reply.setStatus(status);
            bus.reply(msg, reply);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }
}
