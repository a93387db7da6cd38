/*
 * Keeps a per-image-store file of backup lines in step with the database, and reads that file
 * back. After a volume or VM backup is created, each backup and its install path on that store are
 * turned into one JSON line and posted asynchronously to the store's agent to be merged. After a
 * deletion, the backup uuid is posted to each listed store so that its line is removed. Agent
 * replies pass through AgentCallback, which turns a reply reporting failure into an error for the
 * completion. Sync fetches the whole file with a blocking call and recreates the backups and store
 * references that the database lacks.
 */
package org.fenlario.storage.backup;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.fenlario.core.Platform;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.agent.AgentResponse;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.rest.JsonAsyncRESTCallback;
import org.fenlario.header.rest.RESTFacade;
import org.fenlario.header.storage.backup.SyncBackupResult;
import org.fenlario.header.storage.backup.VolumeBackupInventory;
import org.fenlario.header.storage.backup.VolumeBackupStatus;
import org.fenlario.header.storage.backup.VolumeBackupStorageRefVO;
import org.fenlario.header.storage.backup.VolumeBackupStorageRefVO_;
import org.fenlario.header.storage.backup.VolumeBackupVO;
import org.fenlario.header.storage.volume.backup.CreateVolumeBackupExtensionPoint;
import org.fenlario.header.storage.volume.backup.DeleteVolumeBackupExtensionPoint;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageVO;
import org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageVO_;
import org.fenlario.tag.TagManager;
import org.fenlario.utils.Utils;
import org.fenlario.utils.gson.JSONObjectUtil;
import org.fenlario.utils.logging.CLogger;
import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;

/**
 * Keeps each image store's backup metadata file, one line a backup (its record and its install
 * path there), so that a management node can bring the records back from it (sync). Its pieces
 * are VolumeBackupMetadataMaker$N.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class VolumeBackupMetadataMaker implements CreateVolumeBackupExtensionPoint, DeleteVolumeBackupExtensionPoint {
    static final CLogger logger = Utils.getLogger(VolumeBackupMetadataMaker.class);

    static final String MERGE_METADATA_PATH = "/imagestore/backup/metadata/merge";
    static final String DELETE_METADATA_PATH = "/imagestore/backup/metadata/delete";
    static final String GET_METADATA_PATH = "/imagestore/backup/metadata/get";

    @Autowired
    DatabaseFacade dbf;
    @Autowired
    TagManager tagMgr;
    @Autowired
    RESTFacade restf;

    /**
     * Base of the merge and delete commands; sync sends it bare because the get call needs only
     * the store uuid.
     */
    public static class BackupMetadataCmd {
        public String backupStorageUuid;
    }

    public static class MergeVolumeBackupMetadataCmd extends BackupMetadataCmd {
        /**
         * One JSON string per backup, as built by metadataOf.
         */
        public List<String> metadata;
    }

    public static class MergeVolumeBackupMetadataRsp extends AgentResponse {
    }

    public static class DeleteVolumeBackupMetadataCmd extends BackupMetadataCmd {
        /**
         * Uuids of the backups whose lines the agent removes from this store's file.
         */
        public List<String> backupUuids;
    }

    public static class DeleteVolumeBackupMetadataRsp extends AgentResponse {
    }

    public static class GetVolumeBackupMetadataRsp extends AgentResponse {
        /** The file: one line a backup. */
        public String metadata;
    }

    /** One line of the file. */
    static class BackupMetadata {
        /**
         * Both field names are part of the line format that sync parses back, so renaming a field
         * changes how written lines are read.
         */
        VolumeBackupVO backup;
        String installPath;
    }

    /** Hands the agent's answer to a completion: an answer that says it failed is its error. */
    static class AgentCallback<T extends AgentResponse> extends JsonAsyncRESTCallback<T> {
        /**
         * Kept because the generic type is erased at runtime; getReturnClass tells the REST layer
         * which class to parse the reply into.
         */
        private final Class<T> rspClass;
        private final ReturnValueCompletion<T> completion;

        AgentCallback(Class<T> rspClass, ReturnValueCompletion<T> completion) {
            super(completion);
            this.rspClass = rspClass;
            this.completion = completion;
        }

        @Override
        public void success(T rsp) {
            if (rsp.isSuccess()) {
                completion.success(rsp);
            } else {
                // The "%s" pattern passes the agent's error text as an argument, so a '%' inside
                // it is not taken as a format directive.
                completion.fail(Platform.operr("%s", rsp.getError()));
            }
        }

        @Override
        public void fail(ErrorCode err) {
            completion.fail(err);
        }

        @Override
        public Class<T> getReturnClass() {
            return rspClass;
        }
    }

    /** The image store's agent address for the path; null for a backup storage that is no image store. */
    private String agentUrl(String bsUuid, String path) {
        // Looked up on the image store table, so a uuid belonging to another kind of backup
        // storage yields no hostname.
        String hostname = Q.New(ImageStoreBackupStorageVO.class).select(ImageStoreBackupStorageVO_.hostname).eq(ResourceVO_.uuid, bsUuid).findValue();
        return hostname == null ? null : String.format("http://%s%s", hostname, path);
    }

    private String metadataOf(VolumeBackupVO backup, String bsUuid) {
        BackupMetadata md = new BackupMetadata();
        md.backup = backup;
        // Reads the install path of this exact backup and store pair, with one query per backup in
        // the batch.
        md.installPath = Q.New(VolumeBackupStorageRefVO.class).select(VolumeBackupStorageRefVO_.installPath)
                .eq(VolumeBackupStorageRefVO_.volumeBackupUuid, backup.getUuid()).eq(VolumeBackupStorageRefVO_.backupStorageUuid, bsUuid).findValue();
        return JSONObjectUtil.toJsonString(md);
    }

    /** Adds the backups' lines to the image store's file; $6 then drops their no-metadata tags. */
    void mergeMetadata(Collection<VolumeBackupVO> backups, String bsUuid) {
        String url = agentUrl(bsUuid, MERGE_METADATA_PATH);
        // The hostname query runs before the empty check, but no request is posted when there is
        // no agent or nothing to merge.
        if (url == null || backups.isEmpty()) {
            return;
        }
        MergeVolumeBackupMetadataCmd cmd = new MergeVolumeBackupMetadataCmd();
        cmd.backupStorageUuid = bsUuid;
        // Lines are built before posting, so they carry the install paths as the database holds
        // them at call time.
        cmd.metadata = backups.stream().map(b -> metadataOf(b, bsUuid)).collect(Collectors.toList());
        // Asynchronous: the method returns before the agent answers, and failures reach the
        // completion, not the caller.
        restf.asyncJsonPost(url, cmd, new AgentCallback<>(MergeVolumeBackupMetadataRsp.class,
                new VolumeBackupMetadataMaker$6(this, null, new AsyncBackup[0], backups, bsUuid)));
    }

    void deleteMetadata(List<String> backupUuids, String bsUuid) {
        String url = agentUrl(bsUuid, DELETE_METADATA_PATH);
        // There is no empty check here, so an empty uuid list would still be posted.
        if (url == null) {
            return;
        }
        DeleteVolumeBackupMetadataCmd cmd = new DeleteVolumeBackupMetadataCmd();
        cmd.backupStorageUuid = bsUuid;
        cmd.backupUuids = backupUuids;
        restf.asyncJsonPost(url, cmd, new AgentCallback<>(DeleteVolumeBackupMetadataRsp.class,
                new VolumeBackupMetadataMaker$5(this, null, new AsyncBackup[0], backupUuids, bsUuid)));
    }

    @Override
    public void beforeCreateVolumeBackup(VolumeBackupVO backup, String backupStorageUuid) {
    }

    @Override
    public void afterCreateVolumeBackup(VolumeBackupVO backup, String backupStorageUuid) {
        // A single backup is wrapped in a list so that single and VM backups share one merge path.
        mergeMetadata(Collections.singletonList(backup), backupStorageUuid);
    }

    @Override
    public void failedToCreateVolumeBackup(VolumeBackupVO backup, String backupStorageUuid) {
    }

    @Override
    public void beforeCreateVmBackup(Collection<VolumeBackupVO> backups, String backupStorageUuid) {
    }

    @Override
    public void afterCreateVmBackup(Collection<VolumeBackupVO> backups, String backupStorageUuid) {
        mergeMetadata(backups, backupStorageUuid);
    }

    @Override
    public void failedToCreateVmBackup(Collection<VolumeBackupVO> backups, String backupStorageUuid) {
    }

    @Override
    public void afterDeleteVolumeBackup(String volumeBackupUuid, List<String> backupStorageUuids) {
        // One delete request per store, each with a single uuid: two stores give two posts, and an
        // empty store list gives none.
        backupStorageUuids.forEach(bsUuid -> deleteMetadata(Collections.singletonList(volumeBackupUuid), bsUuid));
    }

    /** Brings back the volume backups (those of no VM backup) that the image store's file names. */
    public SyncBackupResult syncVolumeBackupsMetaDataFromImageStore(String imageStoreUuid) throws IOException {
        return sync(imageStoreUuid, false);
    }

    /** Brings back the VM backups (groups of volume backups) that the image store's file names. */
    public SyncBackupResult syncVmBackupsMetaDataFromImageStore(String imageStoreUuid) throws IOException {
        return sync(imageStoreUuid, true);
    }

    /** A backup the file names and the database has not is stored again; one missing its copy there gets it back. */
    private SyncBackupResult sync(String bsUuid, boolean vmBackups) throws IOException {
        String url = agentUrl(bsUuid, GET_METADATA_PATH);
        if (url == null) {
            // Unlike merge and delete, which return quietly, sync throws because its caller
            // expects a result.
            throw new IOException(String.format("no image store[uuid:%s] to read the backup metadata file from", bsUuid));
        }
        BackupMetadataCmd cmd = new BackupMetadataCmd();
        cmd.backupStorageUuid = bsUuid;
        // A blocking post: sync waits for the whole file before parsing any line.
        GetVolumeBackupMetadataRsp rsp = restf.syncJsonPost(url, cmd, GetVolumeBackupMetadataRsp.class);
        if (!rsp.isSuccess()) {
            throw new IOException(rsp.getError());
        }
        SyncBackupResult result = new SyncBackupResult();
        // A null file is read as empty, giving an empty result.
        BufferedReader reader = new BufferedReader(new StringReader(rsp.metadata == null ? "" : rsp.metadata));
        String line;
        while ((line = reader.readLine()) != null) {
            // Blank lines, such as one after a trailing newline, are skipped before parsing.
            if (line.trim().isEmpty()) {
                continue;
            }
            BackupMetadata md = JSONObjectUtil.toObject(line, BackupMetadata.class);
            // A non-null group uuid marks a member of a VM backup. With vmBackups false, a line
            // with group uuid "g1" gives true != false and is skipped.
            if ((md.backup.getGroupUuid() != null) != vmBackups) {
                continue;
            }
            // Worked out before any persist, so at the end of the loop it still tells whether this
            // line restored the backup.
            boolean lost = dbf.findByUuid(md.backup.getUuid(), VolumeBackupVO.class) == null;
            if (lost) {
                // A restored backup is stored as Ready, whatever status the line carried.
                md.backup.setStatus(VolumeBackupStatus.Ready);
                dbf.persist(md.backup);
            }
            // Runs for restored and existing backups alike, so a backup still in the database but
            // lacking its reference to this store gets one back, while an existing reference is
            // left untouched.
            if (!Q.New(VolumeBackupStorageRefVO.class).eq(VolumeBackupStorageRefVO_.volumeBackupUuid, md.backup.getUuid())
                    .eq(VolumeBackupStorageRefVO_.backupStorageUuid, bsUuid).isExists()) {
                VolumeBackupStorageRefVO ref = new VolumeBackupStorageRefVO();
                ref.setVolumeBackupUuid(md.backup.getUuid());
                ref.setBackupStorageUuid(bsUuid);
                ref.setInstallPath(md.installPath);
                ref.setStatus(VolumeBackupStatus.Ready);
                dbf.persist(ref);
            }
            if (lost) {
                // Only restored backups are reported, and each is re-read after persisting. If the
                // file repeats a line, the second pass finds the backup and its reference, so
                // nothing is stored or reported again.
                result.getInventories().add(VolumeBackupInventory.valueOf(dbf.findByUuid(md.backup.getUuid(), VolumeBackupVO.class)));
            }
        }
        // The result is empty when no line matches the requested kind of backup.
        return result;
    }
}
