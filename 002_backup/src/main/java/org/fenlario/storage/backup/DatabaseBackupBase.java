/*
 * Handles the database backup messages. API requests arriving here become a long job, an internal
 * message or a chain task, while the private methods do the storage work over the bus. Each backup
 * lives in a DatabaseBackupVO, with one DatabaseBackupStorageRefVO per storage holding the install
 * path. Every operation except create finds its bits through findRef or a ref query. Syncs between
 * image stores run as a flow chain that polls the source with SyncTaskWaiter until the copy task
 * ends.
 */
package org.fenlario.storage.backup;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.fenlario.core.Platform;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.thread.CancelablePeriodicTask;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.AbstractService;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.imagestore.GetSyncTaskStatusMsg;
import org.fenlario.header.imagestore.GetSyncTaskStatusReply;
import org.fenlario.header.longjob.SubmitLongJobMsg;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.backup.BackupDatabaseToBackupStorageMsg;
import org.fenlario.header.storage.backup.BackupDatabaseToBackupStorageReply;
import org.fenlario.header.storage.backup.DeleteBitsOnBackupStorageMsg;
import org.fenlario.header.storage.backup.DeleteExportedImageFromBackupStorageMsg;
import org.fenlario.header.storage.backup.ExportImageFromBackupStorageMsg;
import org.fenlario.header.storage.database.backup.APICreateDatabaseBackupEvent;
import org.fenlario.header.storage.database.backup.APICreateDatabaseBackupMsg;
import org.fenlario.header.storage.database.backup.APIDeleteDatabaseBackupEvent;
import org.fenlario.header.storage.database.backup.APIDeleteDatabaseBackupMsg;
import org.fenlario.header.storage.database.backup.APIDeleteExportedDatabaseBackupFromBackupStorageMsg;
import org.fenlario.header.storage.database.backup.APIExportDatabaseBackupFromBackupStorageMsg;
import org.fenlario.header.storage.database.backup.APISyncDatabaseBackupFromImageStoreBackupStorageMsg;
import org.fenlario.header.storage.database.backup.CreateDatabaseBackupMsg;
import org.fenlario.header.storage.database.backup.CreateDatabaseBackupReply;
import org.fenlario.header.storage.database.backup.DatabaseBackupDeletionMsg;
import org.fenlario.header.storage.database.backup.DatabaseBackupInventory;
import org.fenlario.header.storage.database.backup.DatabaseBackupStatus;
import org.fenlario.header.storage.database.backup.DatabaseBackupStorageRefVO;
import org.fenlario.header.storage.database.backup.DatabaseBackupStorageRefVO_;
import org.fenlario.header.storage.database.backup.DatabaseBackupVO;
import org.fenlario.header.storage.database.backup.DeleteDatabaseBackupMessage;
import org.fenlario.header.storage.database.backup.SyncDatabaseBackupFromImageStoreBackupStorageMsg;
import org.fenlario.header.storage.database.backup.SyncDatabaseBackupFromImageStoreBackupStorageReply;
import org.fenlario.header.storage.database.backup.SyncDatabaseBackupMessage;
import org.fenlario.utils.Utils;
import org.fenlario.utils.gson.JSONObjectUtil;
import org.fenlario.utils.logging.CLogger;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Service "backup.database": database backups on image-store backup storages. The callbacks and
 * chain tasks are its pieces DatabaseBackupBase$1 ... $12.
 */
public class DatabaseBackupBase extends AbstractService {
    static final CLogger logger = Utils.getLogger(DatabaseBackupBase.class);

    @Autowired
    CloudBus bus;
    @Autowired
    DatabaseFacade dbf;
    @Autowired
    PluginRegistry pluginRgty;
    @Autowired
    ThreadFacade thdf;

    @Override
    public String getId() {
        return "backup.database";
    }

    /**
     * Nothing to set up or tear down; start and stop both report success.
     */
    @Override
    public boolean start() {
        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }

    String getSyncId() {
        return "database-backup";
    }

    @Override
    public void handleMessage(Message msg) {
        // Each message type gets its own handler; anything else goes back to the bus as unknown.
        if (msg instanceof APICreateDatabaseBackupMsg) {
            handle((APICreateDatabaseBackupMsg) msg);
        } else if (msg instanceof APIDeleteDatabaseBackupMsg) {
            handle((APIDeleteDatabaseBackupMsg) msg);
        } else if (msg instanceof APISyncDatabaseBackupFromImageStoreBackupStorageMsg) {
            handle((APISyncDatabaseBackupFromImageStoreBackupStorageMsg) msg);
        } else if (msg instanceof APIExportDatabaseBackupFromBackupStorageMsg) {
            handle((APIExportDatabaseBackupFromBackupStorageMsg) msg);
        } else if (msg instanceof APIDeleteExportedDatabaseBackupFromBackupStorageMsg) {
            handle((APIDeleteExportedDatabaseBackupFromBackupStorageMsg) msg);
        } else if (msg instanceof CreateDatabaseBackupMsg) {
            handle((CreateDatabaseBackupMsg) msg);
        } else if (msg instanceof SyncDatabaseBackupFromImageStoreBackupStorageMsg) {
            handle((SyncDatabaseBackupFromImageStoreBackupStorageMsg) msg);
        } else if (msg instanceof DatabaseBackupDeletionMsg) {
            handle((DatabaseBackupDeletionMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    /** The backup runs as a long job (CreateDatabaseBackupLongJob), which publishes the event. */
    private void handle(APICreateDatabaseBackupMsg msg) {
        // Only the name, the description and the chosen storages go into the job data, which the
        // long job reads back as DatabaseBackupLongJobParams.
        DatabaseBackupLongJobParams params = new DatabaseBackupLongJobParams();
        params.setName(msg.getName());
        params.setDescription(msg.getDescription());
        params.setAlternativeBackupStorageUuids(msg.getBackupStorageUuids());

        SubmitLongJobMsg smsg = new SubmitLongJobMsg();
        smsg.setName(msg.getName());
        smsg.setDescription(msg.getDescription());
        smsg.setJobName(APICreateDatabaseBackupMsg.class.getSimpleName());
        smsg.setJobData(JSONObjectUtil.toJsonString(params));
        // The account and API id go on the submission; a long job reads them back from its
        // LongJobVO, as CreateVmBackupJob.start does.
        smsg.setAccountUuid(msg.getSession().getAccountUuid());
        smsg.setApiId(msg.getId());
        bus.makeLocalServiceId(smsg, "longjob");
        MessageReply reply = bus.call(smsg);
        // A failed submission means no long job will run, so the event carrying its error is
        // published here.
        if (!reply.isSuccess()) {
            APICreateDatabaseBackupEvent evt = new APICreateDatabaseBackupEvent(msg.getId());
            evt.setError(reply.getError());
            bus.publish(evt);
        }
    }

    private void handle(CreateDatabaseBackupMsg msg) {
        CreateDatabaseBackupReply reply = new CreateDatabaseBackupReply();
        // Backs up to the single storage named in the message, routed by that storage's uuid.
        // bus.call blocks until the storage answers.
        BackupDatabaseToBackupStorageMsg bmsg = new BackupDatabaseToBackupStorageMsg();
        bmsg.setBackupStorageUuid(msg.getBackupStorageUuid());
        bmsg.setName(msg.getName());
        bus.makeTargetServiceIdByResourceUuid(bmsg, "storage.backup", msg.getBackupStorageUuid());
        MessageReply r = bus.call(bmsg);
        // On failure nothing is written to the database; the reply carries the storage's error.
        if (!r.isSuccess()) {
            reply.setError(r.getError());
            bus.reply(msg, reply);
            return;
        }
        BackupDatabaseToBackupStorageReply br = r.castReply();

        // The backup row is written first, with a new uuid, the size the storage reported and
        // status Ready, because the ref below needs its uuid.
        DatabaseBackupVO vo = new DatabaseBackupVO();
        vo.setUuid(Platform.getUuid());
        vo.setName(msg.getName());
        vo.setDescription(msg.getDescription());
        vo.setSize(br.getSize());
        vo.setStatus(DatabaseBackupStatus.Ready);
        dbf.persist(vo);

        // One ref per storage copy, holding where the bits were written. Export, sync and delete
        // find the bits only through this path.
        DatabaseBackupStorageRefVO ref = new DatabaseBackupStorageRefVO();
        ref.setDatabaseBackupUuid(vo.getUuid());
        ref.setBackupStorageUuid(msg.getBackupStorageUuid());
        ref.setInstallPath(br.getInstallPath());
        ref.setStatus(DatabaseBackupStatus.Ready);
        dbf.persist(ref);

        // The inventory is built from the backup row alone.
        reply.setInventory(DatabaseBackupInventory.valueOf(vo));
        bus.reply(msg, reply);
    }

    private void handle(APIDeleteDatabaseBackupMsg msg) {
        APIDeleteDatabaseBackupEvent evt = new APIDeleteDatabaseBackupEvent(msg.getId());
        // The event goes to DatabaseBackupBase$1 with the outcome. A request with no storages
        // deletes every copy; see deleteDatabaseBackup.
        deleteDatabaseBackup(msg, new DatabaseBackupBase$1(this, null, new AsyncBackup[0], evt));
    }

    private void handle(APISyncDatabaseBackupFromImageStoreBackupStorageMsg msg) {
        // Re-sent as an internal message to this same service, routed by the destination storage's
        // uuid. $2 keeps the API message so it can answer it.
        SyncDatabaseBackupFromImageStoreBackupStorageMsg smsg = new SyncDatabaseBackupFromImageStoreBackupStorageMsg();
        smsg.setDatabaseBackupUuid(msg.getDatabaseBackupUuid());
        smsg.setSrcBackupStorageUuid(msg.getSrcBackupStorageUuid());
        smsg.setDstBackupStorageUuid(msg.getDstBackupStorageUuid());
        bus.makeTargetServiceIdByResourceUuid(smsg, "backup.database", msg.getDstBackupStorageUuid());
        bus.send(smsg, new DatabaseBackupBase$2(this, null, new AsyncBackup[0], msg));
    }

    private void handle(APIExportDatabaseBackupFromBackupStorageMsg msg) {
        // Export, delete-export, sync and deletion each run as a chain task ($3, $5, $7, $10)
        // rather than inside the handler.
        thdf.chainSubmit(new DatabaseBackupBase$3(this, null, new AsyncBackup[0], msg));
    }

    private void handle(APIDeleteExportedDatabaseBackupFromBackupStorageMsg msg) {
        thdf.chainSubmit(new DatabaseBackupBase$5(this, null, new AsyncBackup[0], msg));
    }

    private void handle(SyncDatabaseBackupFromImageStoreBackupStorageMsg msg) {
        SyncDatabaseBackupFromImageStoreBackupStorageReply reply = new SyncDatabaseBackupFromImageStoreBackupStorageReply();
        // The reply is created here and handed to the task together with the message.
        thdf.chainSubmit(new DatabaseBackupBase$7(this, null, new AsyncBackup[0], msg, reply));
    }

    private void handle(DatabaseBackupDeletionMsg msg) {
        thdf.chainSubmit(new DatabaseBackupBase$10(this, null, new AsyncBackup[0], msg));
    }

    /**
     * Looks up the copy of one backup on one storage; returns null when that storage holds none.
     */
    private DatabaseBackupStorageRefVO findRef(String databaseBackupUuid, String backupStorageUuid) {
        return Q.New(DatabaseBackupStorageRefVO.class)
                .eq(DatabaseBackupStorageRefVO_.databaseBackupUuid, databaseBackupUuid)
                .eq(DatabaseBackupStorageRefVO_.backupStorageUuid, backupStorageUuid)
                .find();
    }

    private void exportDatabaseBackup(APIExportDatabaseBackupFromBackupStorageMsg msg, ReturnValueCompletion<String> completion) {
        DatabaseBackupStorageRefVO ref = findRef(msg.getDatabaseBackupUuid(), msg.getBackupStorageUuid());
        // A backup that is not on that storage fails at once, before any message is sent.
        if (ref == null) {
            completion.fail(Platform.operr("database backup[uuid:%s] is not on backup storage[uuid:%s]", msg.getDatabaseBackupUuid(), msg.getBackupStorageUuid()));
            return;
        }
        ExportImageFromBackupStorageMsg emsg = new ExportImageFromBackupStorageMsg();
        emsg.setBackupStorageUuid(msg.getBackupStorageUuid());
        emsg.setInstallPath(ref.getInstallPath());
        bus.makeTargetServiceIdByResourceUuid(emsg, "storage.backup", msg.getBackupStorageUuid());
        // $4 receives the completion and the message to finish the export.
        bus.send(emsg, new DatabaseBackupBase$4(this, completion, new AsyncBackup[0], completion, msg));
    }

    private void deleteExportedDatabaseBackup(APIDeleteExportedDatabaseBackupFromBackupStorageMsg msg, Completion completion) {
        // Same precondition as export: the ref must exist.
        DatabaseBackupStorageRefVO ref = findRef(msg.getDatabaseBackupUuid(), msg.getBackupStorageUuid());
        if (ref == null) {
            completion.fail(Platform.operr("database backup[uuid:%s] is not on backup storage[uuid:%s]", msg.getDatabaseBackupUuid(), msg.getBackupStorageUuid()));
            return;
        }
        DeleteExportedImageFromBackupStorageMsg dmsg = new DeleteExportedImageFromBackupStorageMsg();
        dmsg.setBackupStorageUuid(msg.getBackupStorageUuid());
        dmsg.setInstallPath(ref.getInstallPath());
        bus.makeTargetServiceIdByResourceUuid(dmsg, "storage.backup", msg.getBackupStorageUuid());
        bus.send(dmsg, new DatabaseBackupBase$6(this, completion, new AsyncBackup[0], completion, msg));
    }

    private void syncDatabaseBackup(SyncDatabaseBackupMessage msg, ReturnValueCompletion<DatabaseBackupInventory> completion) {
        // Two checks come before any copy: the source must hold the backup and the destination
        // must not. A second sync to the same storage therefore fails instead of adding a
        // duplicate ref.
        DatabaseBackupStorageRefVO src = findRef(msg.getDatabaseBackupUuid(), msg.getSrcBackupStorageUuid());
        if (src == null) {
            completion.fail(Platform.operr("database backup[uuid:%s] is not on backup storage[uuid:%s]", msg.getDatabaseBackupUuid(), msg.getSrcBackupStorageUuid()));
            return;
        }
        if (findRef(msg.getDatabaseBackupUuid(), msg.getDstBackupStorageUuid()) != null) {
            completion.fail(Platform.operr("database backup[uuid:%s] is already on backup storage[uuid:%s]", msg.getDatabaseBackupUuid(), msg.getDstBackupStorageUuid()));
            return;
        }
        // A share flow chain with a single flow, $8, given the source install path; the chain name
        // carries the backup and destination uuids.
        FlowChainBuilder.newShareFlowChain()
                .setName(String.format("sync-database-backup-%s-to-%s", msg.getDatabaseBackupUuid(), msg.getDstBackupStorageUuid()))
                .then(new DatabaseBackupBase$8(this, completion, msg, src.getInstallPath()))
                .start();
    }

    /** Polls the source image store until the sync task ends, then moves the trigger on. */
    void waitUntilReady(String bsUuid, String taskId, FlowTrigger trigger) {
        thdf.submitCancelablePeriodicTask(new SyncTaskWaiter(bsUuid, taskId, trigger), 0);
    }

    private void deleteDatabaseBackup(DeleteDatabaseBackupMessage msg, Completion completion) {
        Q q = Q.New(DatabaseBackupStorageRefVO.class)
                .eq(DatabaseBackupStorageRefVO_.databaseBackupUuid, msg.getDatabaseBackupUuid());
        // A null or empty storage list means every copy. For example, with refs on bs1 and bs2,
        // the list [bs1] deletes only bs1's bits, while null deletes both.
        if (msg.getBackupStorageUuids() != null && !msg.getBackupStorageUuids().isEmpty()) {
            q.in(DatabaseBackupStorageRefVO_.backupStorageUuid, msg.getBackupStorageUuids());
        }
        List<DatabaseBackupStorageRefVO> refs = q.list();
        // Refs are handled through While, each one deleting the bits at its own install path on
        // its own storage.
        new While<>(refs).each((ref, compl) -> {
            DeleteBitsOnBackupStorageMsg dmsg = new DeleteBitsOnBackupStorageMsg();
            dmsg.setBackupStorageUuid(ref.getBackupStorageUuid());
            dmsg.setInstallPath(ref.getInstallPath());
            bus.makeTargetServiceIdByResourceUuid(dmsg, "storage.backup", ref.getBackupStorageUuid());
            // $11 receives the message, the delete request and compl for this ref; $12 receives
            // the caller's completion.
            bus.send(dmsg, new DatabaseBackupBase$11(this, compl, new AsyncBackup[0], msg, dmsg, compl));
        }).run(new DatabaseBackupBase$12(this, completion, new AsyncBackup[0], msg, completion));
    }

    /**
     * Static bridges to the private methods, callable from outside this class's body.
     */
    static void access$2(DatabaseBackupBase self, APIExportDatabaseBackupFromBackupStorageMsg msg, ReturnValueCompletion<String> completion) {
        self.exportDatabaseBackup(msg, completion);
    }

    static void access$3(DatabaseBackupBase self, APIDeleteExportedDatabaseBackupFromBackupStorageMsg msg, Completion completion) {
        self.deleteExportedDatabaseBackup(msg, completion);
    }

    static void access$4(DatabaseBackupBase self, SyncDatabaseBackupMessage msg, ReturnValueCompletion<DatabaseBackupInventory> completion) {
        self.syncDatabaseBackup(msg, completion);
    }

    static void access$8(DatabaseBackupBase self, DeleteDatabaseBackupMessage msg, Completion completion) {
        self.deleteDatabaseBackup(msg, completion);
    }

    /**
     * Polls one image-store sync task every three seconds until it leaves the waiting and running
     * states.
     */
    private class SyncTaskWaiter extends CancelablePeriodicTask {
        private final String bsUuid;
        private final String taskId;
        private final FlowTrigger trigger;

        SyncTaskWaiter(String bsUuid, String taskId, FlowTrigger trigger) {
            this.bsUuid = bsUuid;
            this.taskId = taskId;
            this.trigger = trigger;
        }

        @Override
        public TimeUnit getTimeUnit() {
            return TimeUnit.SECONDS;
        }

        @Override
        public long getInterval() {
            return 3L;
        }

        @Override
        public String getName() {
            return String.format("wait-until-task-ready-for-taskid-%s", taskId);
        }

        @Override
        public boolean run() {
            // Asks the local image store service for the task's status, by storage and task id.
            GetSyncTaskStatusMsg gmsg = new GetSyncTaskStatusMsg();
            gmsg.setBsUuid(bsUuid);
            gmsg.setTaskId(taskId);
            bus.makeLocalServiceId(gmsg, "storage.backup.imagestore");
            MessageReply r = bus.call(gmsg);
            // If the status query itself fails, the flow fails with that error and polling stops.
            if (!r.isSuccess()) {
                trigger.fail(r.getError());
                return true;
            }
            GetSyncTaskStatusReply greply = r.castReply();
            switch (greply.getStatus()) {
            // Still queued or running: returning false polls again after the interval.
            case TsWaiting:
            case TsRunning:
                return false;
            // Done: the chain moves on to its next step.
            case TsSuccess:
                trigger.next();
                return true;
            // Any other status fails the flow with a generic error.
            default:
                trigger.fail(Platform.operr("sync task failed."));
                return true;
            }
        }
    }
}
