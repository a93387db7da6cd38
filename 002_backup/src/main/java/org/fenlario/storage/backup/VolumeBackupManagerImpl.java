/*
 * Serves the backup.volume service. handleMessage routes each message type either to a handle
 * method here or to backend. intercept first runs the licence check for the two create-backup API
 * messages. Each private handle method wraps its body in AsyncSafeAspect's around advice, and the
 * body then submits a chain task through ThreadFacade or starts a flow chain made of numbered
 * VolumeBackupManagerImpl$N steps. Restore paths follow a shared pattern: fillCreateTemplateStruct
 * finds a Ready copy, createDataVolumeTemplate registers it as an image, and some paths delete
 * that image afterwards. The VM extension points refuse migration while a backup is Creating and
 * drop backup history when a VM is destroyed.
 */
package org.fenlario.storage.backup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.header.AbstractService;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.apimediator.ApiMessageInterceptor;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.storage.volume.backup.APICreateVmBackupMsg;
import org.fenlario.header.storage.volume.backup.APICreateVolumeBackupMsg;
import org.fenlario.header.storage.volume.backup.APIRevertVolumeFromVolumeBackupEvent;
import org.fenlario.header.storage.volume.backup.APIRevertVolumeFromVolumeBackupMsg;
import org.fenlario.header.storage.volume.backup.APIRevertVmFromVmBackupEvent;
import org.fenlario.header.storage.volume.backup.APIRevertVmFromVmBackupMsg;
import org.fenlario.header.vm.devices.VmInstanceResourceMetadataManager;
import org.fenlario.header.storage.volume.backup.APICreateVmFromVmBackupMsg;
import org.fenlario.header.storage.volume.backup.APISyncVmBackupMsg;
import org.fenlario.header.storage.volume.backup.APISyncVolumeBackupMsg;
import org.fenlario.header.vm.VmInstanceDestroyExtensionPoint;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmMigrationType;
import org.fenlario.header.vm.VmPreMigrationExtensionPoint;
import org.fenlario.core.aspect.ExceptionSafeAspect;
import org.fenlario.core.db.SQL;
import org.fenlario.header.storage.volume.backup.APICreateVmFromVolumeBackupMsg;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.storage.volume.backup.CreateVmBackupMsg;
import org.fenlario.header.storage.volume.backup.CreateVmBackupOverlayInnerMsg;
import org.fenlario.header.storage.volume.backup.CreateVolumeBackupInnerMsg;
import org.fenlario.header.storage.volume.backup.CreateVolumeBackupMsg;
import org.fenlario.header.storage.volume.backup.APICreateRootVolumeTemplateFromVolumeBackupMsg;
import org.fenlario.header.storage.volume.backup.APICreateDataVolumeTemplateFromVolumeBackupMsg;
import org.fenlario.header.storage.volume.backup.APICreateDataVolumeFromVolumeBackupMsg;
import org.fenlario.header.image.ImageDeletionMsg;
import org.fenlario.header.volume.VolumeVO_;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.header.errorcode.SysErrors;
import org.fenlario.header.identity.SessionInventory;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.volume.CreateDataVolumeFromVolumeTemplateMsg;
import org.fenlario.header.volume.CreateDataVolumeFromVolumeTemplateReply;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.volume.backup.CancelVmBackupJobMsg;
import org.fenlario.header.storage.volume.backup.TemplateCreateStruct;
import org.fenlario.header.image.AddImageMsg;
import org.fenlario.header.image.ImageConstant;
import org.fenlario.header.storage.backup.VolumeMetadata;
import org.fenlario.utils.gson.JSONObjectUtil;
import org.fenlario.header.storage.volume.backup.CancelVolumeBackupJobMsg;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.backup.DeleteBitsOnBackupStorageMsg;
import org.fenlario.header.storage.backup.VolumeBackupStorageRefVO;
import org.fenlario.header.storage.backup.VolumeBackupStorageRefVO_;
import org.fenlario.header.storage.backup.VolumeBackupVO;
import org.fenlario.header.storage.backup.VolumeBackupVO_;
import org.fenlario.header.storage.volume.backup.APIDeleteVmBackupEvent;
import org.fenlario.header.storage.volume.backup.APIDeleteVmBackupMsg;
import org.fenlario.header.storage.volume.backup.APIDeleteVolumeBackupMsg;
import org.fenlario.header.storage.volume.backup.APIRecoverBackupFromImageStoreBackupStorageEvent;
import org.fenlario.header.storage.volume.backup.APIRecoverBackupFromImageStoreBackupStorageMsg;
import org.fenlario.header.storage.volume.backup.APISyncBackupFromImageStoreBackupStorageEvent;
import org.fenlario.header.storage.volume.backup.APISyncBackupFromImageStoreBackupStorageMsg;
import org.fenlario.header.storage.volume.backup.APISyncVmBackupFromImageStoreBackupStorageMsg;
import org.fenlario.header.storage.volume.backup.APIRecoverVmBackupFromImageStoreBackupStorageMsg;
import org.fenlario.header.storage.volume.backup.SyncBackupFromImageStoreBackupStorageMsg;
import org.fenlario.header.storage.volume.backup.SyncBackupFromImageStoreBackupStorageReply;
import org.fenlario.header.storage.volume.backup.VolumeBackupDeleteMessage;
import org.fenlario.header.storage.volume.backup.VolumeBackupDeletionMsg;
import org.fenlario.header.storage.volume.backup.VolumeBackupDeletionReply;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.storage.backup.imagestore.ImageStoreSystemTags;
import org.fenlario.tag.TagManager;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Service "backup.volume": volume and VM backups. Its anonymous classes are the pieces
 * VolumeBackupManagerImpl$N; each woven method runs its body (x_aroundBodyN) through the aspect
 * and the closure VolumeBackupManagerImpl$AjcClosure(N+1).
 */
public class VolumeBackupManagerImpl extends AbstractService implements ApiMessageInterceptor,
        VmPreMigrationExtensionPoint, VmInstanceDestroyExtensionPoint {
    /**
     * Used by the inner callbacks to log temporary images whose deletion failed.
     */
    static final CLogger logger = Utils.getLogger(VolumeBackupManagerImpl.class);

    /**
     * Routes every message this service sends. The numbered steps reach it through their owner
     * chain as backupManager.bus.
     */
    @Autowired
    CloudBus bus;
    /**
     * Loads VolumeBackupVO and VolumeVO rows by uuid in the handlers below.
     */
    @Autowired
    DatabaseFacade dbf;
    /**
     * Runs the chain tasks given to chainSubmit and the periodic task of waitUntilReady.
     */
    @Autowired
    ThreadFacade thdf;
    @Autowired
    PluginRegistry pluginRgty;
    /**
     * Consulted only by intercept, for the two create-backup API messages.
     */
    @Autowired
    LicenseChecker licenseChecker;
    /**
     * Takes the create and cancel messages that handleMessage passes on without handling them
     * here.
     */
    @Autowired
    VolumeBackupKvmBackend backend;
    /**
     * Used once, in start, to install the BACKUP_CIDR validator.
     */
    @Autowired
    TagManager tagMgr;
    @Autowired
    VmInstanceResourceMetadataManager vidm;

    /**
     * Builds the static join point parts below. Each tjp_ field pairs one method name with its
     * parameter types, which are full class names joined by colons.
     */
    private static final Factory factory = new Factory("VolumeBackupManagerImpl.java", VolumeBackupManagerImpl.class);
    private static final JoinPoint.StaticPart tjp_handleDeletion = methodPart("handle", "org.fenlario.header.storage.volume.backup.VolumeBackupDeletionMsg");
    private static final JoinPoint.StaticPart tjp_doDeleteVolumeBackup = methodPart("doDeleteVolumeBackup",
            "org.fenlario.header.storage.volume.backup.VolumeBackupDeleteMessage:java.util.List:org.fenlario.header.core.Completion");
    private static final JoinPoint.StaticPart tjp_handleApiDelete = methodPart("handle", "org.fenlario.header.storage.volume.backup.APIDeleteVolumeBackupMsg");
    private static final JoinPoint.StaticPart tjp_handleApiDeleteVm = methodPart("handle", "org.fenlario.header.storage.volume.backup.APIDeleteVmBackupMsg");
    private static final JoinPoint.StaticPart tjp_access2 = methodPart("access$2",
            "org.fenlario.header.storage.volume.backup.VolumeBackupDeleteMessage:java.util.List:org.fenlario.header.core.Completion");
    private static final JoinPoint.StaticPart tjp_lambda2 = methodPart("lambda$2",
            "java.lang.String:java.util.List:org.fenlario.header.storage.backup.DeleteBitsOnBackupStorageMsg:org.fenlario.header.core.WhileCompletion");

    /**
     * Parameter types shared by the sync and recover methods and by access$16 and access$18:
     * backup uuid, source storage, destination storage, completion.
     */
    private static final String SYNC_PARAMS = "java.lang.String:java.lang.String:java.lang.String:org.fenlario.header.core.ReturnValueCompletion";
    private static final JoinPoint.StaticPart tjp_handleApiRecover = methodPart("handle", "org.fenlario.header.storage.volume.backup.APIRecoverBackupFromImageStoreBackupStorageMsg");
    private static final JoinPoint.StaticPart tjp_handleApiSync = methodPart("handle", "org.fenlario.header.storage.volume.backup.APISyncBackupFromImageStoreBackupStorageMsg");
    private static final JoinPoint.StaticPart tjp_handleApiSyncVm = methodPart("handle", "org.fenlario.header.storage.volume.backup.APISyncVmBackupFromImageStoreBackupStorageMsg");
    private static final JoinPoint.StaticPart tjp_handleApiRecoverVm = methodPart("handle", "org.fenlario.header.storage.volume.backup.APIRecoverVmBackupFromImageStoreBackupStorageMsg");
    private static final JoinPoint.StaticPart tjp_handleDataVolume = methodPart("handle", "org.fenlario.header.storage.volume.backup.APICreateDataVolumeFromVolumeBackupMsg");
    private static final JoinPoint.StaticPart tjp_access13 = methodPart("access$13",
            "org.fenlario.header.storage.volume.backup.APICreateDataVolumeFromVolumeBackupMsg:org.fenlario.header.core.ReturnValueCompletion");
    private static final JoinPoint.StaticPart tjp_doCreateDataVolume = methodPart("doCreateDataVolumeFromVolumeBackup",
            "org.fenlario.header.storage.volume.backup.APICreateDataVolumeFromVolumeBackupMsg:org.fenlario.header.core.ReturnValueCompletion");
    private static final JoinPoint.StaticPart tjp_handleDataTemplate = methodPart("handle", "org.fenlario.header.storage.volume.backup.APICreateDataVolumeTemplateFromVolumeBackupMsg");
    private static final JoinPoint.StaticPart tjp_handleRootTemplate = methodPart("handle", "org.fenlario.header.storage.volume.backup.APICreateRootVolumeTemplateFromVolumeBackupMsg");
    private static final JoinPoint.StaticPart tjp_handleRevertVolume = methodPart("handle", "org.fenlario.header.storage.volume.backup.APIRevertVolumeFromVolumeBackupMsg");
    /**
     * Full message class names used in several signatures below. With them, the VM-from-backup
     * join points differ only in method name.
     */
    private static final String VM_FROM_VM_BACKUP = "org.fenlario.header.storage.volume.backup.APICreateVmFromVmBackupMsg";
    private static final String VM_FROM_VOLUME_BACKUP = "org.fenlario.header.storage.volume.backup.APICreateVmFromVolumeBackupMsg";
    /**
     * Parameter types of the template-making methods: struct, media type, completion.
     */
    private static final String TEMPLATE_PARAMS = "org.fenlario.header.storage.volume.backup.TemplateCreateStruct:org.fenlario.header.image.ImageConstant$ImageMediaType:org.fenlario.header.core.ReturnValueCompletion";
    private static final JoinPoint.StaticPart tjp_handleVmFromVmBackup = methodPart("handle", VM_FROM_VM_BACKUP);
    private static final JoinPoint.StaticPart tjp_handleVmFromVolumeBackup = methodPart("handle", VM_FROM_VOLUME_BACKUP);
    private static final JoinPoint.StaticPart tjp_access11 = methodPart("access$11", VM_FROM_VM_BACKUP + ":org.fenlario.header.core.ReturnValueCompletion");
    private static final JoinPoint.StaticPart tjp_access12 = methodPart("access$12", VM_FROM_VOLUME_BACKUP + ":org.fenlario.header.core.ReturnValueCompletion");
    private static final JoinPoint.StaticPart tjp_doCreateVmFromVmBackup = methodPart("doCreateVmFromVmBackup", VM_FROM_VM_BACKUP + ":org.fenlario.header.core.ReturnValueCompletion");
    private static final JoinPoint.StaticPart tjp_doCreateVmFromVolumeBackup = methodPart("doCreateVmFromVolumeBackup", VM_FROM_VOLUME_BACKUP + ":org.fenlario.header.core.ReturnValueCompletion");
    private static final JoinPoint.StaticPart tjp_access7 = methodPart("access$7", TEMPLATE_PARAMS);
    private static final JoinPoint.StaticPart tjp_preVmMigration = methodPart("preVmMigration",
            "org.fenlario.header.vm.VmInstanceInventory:org.fenlario.header.vm.VmMigrationType:java.lang.String:org.fenlario.header.core.Completion");
    private static final JoinPoint.StaticPart tjp_handleSyncVolumeBackup = methodPart("handle", "org.fenlario.header.storage.volume.backup.APISyncVolumeBackupMsg");
    private static final JoinPoint.StaticPart tjp_handleSyncVmBackup = methodPart("handle", "org.fenlario.header.storage.volume.backup.APISyncVmBackupMsg");
    private static final JoinPoint.StaticPart tjp_lambda13 = methodPart("lambda$13",
            "org.fenlario.header.storage.volume.backup.APISyncVmBackupFromImageStoreBackupStorageMsg:java.util.List:org.fenlario.header.errorcode.ErrorCodeList:org.fenlario.header.storage.backup.VolumeBackupVO:org.fenlario.header.core.WhileCompletion");
    private static final JoinPoint.StaticPart tjp_lambda14 = methodPart("lambda$14",
            "org.fenlario.header.storage.volume.backup.APIRecoverVmBackupFromImageStoreBackupStorageMsg:java.util.List:org.fenlario.header.errorcode.ErrorCodeList:org.fenlario.header.storage.backup.VolumeBackupVO:org.fenlario.header.core.WhileCompletion");
    private static final JoinPoint.StaticPart tjp_handleRevertVm = methodPart("handle", "org.fenlario.header.storage.volume.backup.APIRevertVmFromVmBackupMsg");
    private static final JoinPoint.StaticPart tjp_lambda12 = methodPart("lambda$12",
            "java.util.Map:org.fenlario.header.errorcode.ErrorCodeList:org.fenlario.header.storage.volume.backup.APIRevertVmFromVmBackupMsg:org.fenlario.header.storage.backup.VolumeBackupVO:org.fenlario.header.core.WhileCompletion");
    private static final JoinPoint.StaticPart tjp_doRevertDataVolume = methodPart("doRevertDataVolume",
            "java.lang.String:java.lang.String:org.fenlario.header.identity.SessionInventory:org.fenlario.header.core.Completion");
    private static final JoinPoint.StaticPart tjp_doRevertRootVolume = methodPart("doRevertRootVolume",
            "java.lang.String:java.lang.String:org.fenlario.header.identity.SessionInventory:org.fenlario.header.core.Completion");
    private static final JoinPoint.StaticPart tjp_doCreateTemplateFromBackup = methodPart("doCreateTemplateFromBackup",
            TEMPLATE_PARAMS);
    private static final JoinPoint.StaticPart tjp_handleSync = methodPart("handle", "org.fenlario.header.storage.volume.backup.SyncBackupFromImageStoreBackupStorageMsg");
    private static final JoinPoint.StaticPart tjp_recoverBackupInQueue = methodPart("recoverBackupInQueue", SYNC_PARAMS);
    private static final JoinPoint.StaticPart tjp_doRecoverBackup = methodPart("doRecoverBackup", SYNC_PARAMS);
    private static final JoinPoint.StaticPart tjp_syncBackupInQueue = methodPart("syncBackupInQueue", SYNC_PARAMS);
    private static final JoinPoint.StaticPart tjp_doSync = methodPart("doSync", SYNC_PARAMS);
    private static final JoinPoint.StaticPart tjp_access16 = methodPart("access$16", SYNC_PARAMS);
    private static final JoinPoint.StaticPart tjp_access18 = methodPart("access$18", SYNC_PARAMS);

    /**
     * Each part is a method-execution join point on VolumeBackupManagerImpl with the same
     * modifiers string and a void return. Only the name and the colon-separated parameter types
     * differ from one field to the next.
     */
    private static JoinPoint.StaticPart methodPart(String name, String paramTypes) {
        return factory.makeSJP("method-execution",
                factory.makeMethodSig("2", name, "org.fenlario.storage.backup.VolumeBackupManagerImpl", paramTypes, "", "", "void"), 0);
    }

    @Override
    public String getId() {
        // Used in handle_aroundBody28, where VolumeBackupDeletionMsg is routed to "backup.volume"
        // by backup uuid, so those messages come back to this service type.
        return "backup.volume";
    }

    @Override
    public boolean start() {
        // From now on, tag values in the BACKUP_CIDR format are checked by
        // VolumeBackupManagerImpl$43. start returns true once the validator is in place.
        tagMgr.installSystemTagValidator(ImageStoreSystemTags.BACKUP_CIDR.getTagFormat(), new VolumeBackupManagerImpl$43(this));
        return true;
    }

    @Override
    public boolean stop() {
        // This class holds no thread or resource of its own, so stop has nothing to release.
        return true;
    }

    @Override
    public void preVmMigration(VmInstanceInventory inv, VmMigrationType type, String dstHostUuid, Completion completion) {
        // The join point carries this as both this and target, plus the four arguments. The
        // closure gets the same values with the join point last, the order
        // preVmMigration_aroundBody56 takes.
        JoinPoint jp = Factory.makeJP(tjp_preVmMigration, this, this, new Object[]{inv, type, dstHostUuid, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VolumeBackupManagerImpl$AjcClosure57(new Object[]{this, inv, type, dstHostUuid, completion, jp}), jp);
    }

    /** A VM whose volumes are being backed up does not migrate until the backups end. */
    static final void preVmMigration_aroundBody56(VolumeBackupManagerImpl ajc$this, VmInstanceInventory inv, VmMigrationType type, String dstHostUuid, Completion completion, JoinPoint jp) {
        // The backup uuids are fetched only for the error text. The destination host and the
        // migration type play no part in the check.
        List<String> creating = Q.New(VolumeBackupVO.class).select(ResourceVO_.uuid).eq(VolumeBackupVO_.vmInstanceUuid, inv.getUuid())
                .eq(VolumeBackupVO_.status, org.fenlario.header.storage.backup.VolumeBackupStatus.Creating).listValues();
        // Example: two backups in Creating give a failure listing both uuids, and the migration
        // does not start. With none in Creating, the completion succeeds at once.
        if (!creating.isEmpty()) {
            completion.fail(Platform.operr("vm[uuid:%s] cannot migrate while its volume backups %s are being created", inv.getUuid(), creating));
            return;
        }
        completion.success();
    }

    @Override
    public void afterDestroyVm(VmInstanceInventory inv) {
        // Runs through deleteVmBackupRecords, which wraps the body in ExceptionSafeAspect rather
        // than AsyncSafeAspect.
        deleteVmBackupRecords(inv);
    }

    private void deleteVmBackupRecords(VmInstanceInventory inv) {
        // Unlike the other wrappers, no JoinPoint is built here, and closure 59 holds only this
        // and the inventory.
        ExceptionSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_ExceptionSafeAspect$1$e7b02747(
                new VolumeBackupManagerImpl$AjcClosure59(new Object[]{this, inv}));
    }

    /** The volumes of a destroyed VM start their next backup afresh: their backup history goes. */
    static final void deleteVmBackupRecords_aroundBody58(VolumeBackupManagerImpl ajc$this, VmInstanceInventory inv) {
        // Only volumes whose vmInstanceUuid still names this VM are covered.
        List<String> volumeUuids = Q.New(VolumeVO.class).select(ResourceVO_.uuid).eq(VolumeVO_.vmInstanceUuid, inv.getUuid()).listValues();
        // An empty list is skipped, so the delete never runs with an empty in-list.
        if (!volumeUuids.isEmpty()) {
            // History rows are matched on their uuid against the volume uuids, so the history is
            // keyed by volume and not by backup.
            SQL.New("delete from VolumeBackupHistoryVO h where h.uuid in (:volumeUuids)").param("volumeUuids", volumeUuids).execute();
        }
    }

    /** Creating a backup needs the backup add-on licence and its quota. */
    @Override
    public APIMessage intercept(APIMessage msg) throws ApiMessageInterceptionException {
        // Every other API message passes through unchanged.
        if (msg instanceof APICreateVolumeBackupMsg || msg instanceof APICreateVmBackupMsg) {
            try {
                licenseChecker.checkLicense(msg);
            } catch (OperationFailureException e) {
                // The checker's error code is kept, so the API call is refused with the licence
                // error itself.
                throw new ApiMessageInterceptionException(e.getErrorCode());
            }
        }
        return msg;
    }

    @Override
    public void handleMessage(Message msg) {
        // The first matching instanceof wins. Anything left over goes to
        // bus.dealWithUnknownMessage.
        if (msg instanceof VolumeBackupDeletionMsg) {
            handle((VolumeBackupDeletionMsg) msg);
        } else if (msg instanceof APIDeleteVolumeBackupMsg) {
            handle((APIDeleteVolumeBackupMsg) msg);
        } else if (msg instanceof APIDeleteVmBackupMsg) {
            handle((APIDeleteVmBackupMsg) msg);
        } else if (msg instanceof APISyncBackupFromImageStoreBackupStorageMsg) {
            handle((APISyncBackupFromImageStoreBackupStorageMsg) msg);
        } else if (msg instanceof SyncBackupFromImageStoreBackupStorageMsg) {
            handle((SyncBackupFromImageStoreBackupStorageMsg) msg);
        } else if (msg instanceof APIRecoverBackupFromImageStoreBackupStorageMsg) {
            handle((APIRecoverBackupFromImageStoreBackupStorageMsg) msg);
        } else if (msg instanceof APICreateDataVolumeFromVolumeBackupMsg) {
            handle((APICreateDataVolumeFromVolumeBackupMsg) msg);
        } else if (msg instanceof APICreateRootVolumeTemplateFromVolumeBackupMsg) {
            handle((APICreateRootVolumeTemplateFromVolumeBackupMsg) msg);
        } else if (msg instanceof APICreateDataVolumeTemplateFromVolumeBackupMsg) {
            handle((APICreateDataVolumeTemplateFromVolumeBackupMsg) msg);
        } else if (msg instanceof CancelVolumeBackupJobMsg) {
            // Cancel requests, and the create requests further down, go to backend unchanged.
            backend.handle((CancelVolumeBackupJobMsg) msg);
        } else if (msg instanceof CancelVmBackupJobMsg) {
            backend.handle((CancelVmBackupJobMsg) msg);
        } else if (msg instanceof APISyncVmBackupFromImageStoreBackupStorageMsg) {
            handle((APISyncVmBackupFromImageStoreBackupStorageMsg) msg);
        } else if (msg instanceof APIRecoverVmBackupFromImageStoreBackupStorageMsg) {
            handle((APIRecoverVmBackupFromImageStoreBackupStorageMsg) msg);
        } else if (msg instanceof APIRevertVolumeFromVolumeBackupMsg) {
            handle((APIRevertVolumeFromVolumeBackupMsg) msg);
        } else if (msg instanceof APIRevertVmFromVmBackupMsg) {
            handle((APIRevertVmFromVmBackupMsg) msg);
        } else if (msg instanceof APISyncVolumeBackupMsg) {
            handle((APISyncVolumeBackupMsg) msg);
        } else if (msg instanceof APISyncVmBackupMsg) {
            handle((APISyncVmBackupMsg) msg);
        } else if (msg instanceof APICreateVmFromVmBackupMsg) {
            handle((APICreateVmFromVmBackupMsg) msg);
        } else if (msg instanceof APICreateVmFromVolumeBackupMsg) {
            handle((APICreateVmFromVolumeBackupMsg) msg);
        } else if (msg instanceof APICreateVolumeBackupMsg) {
            backend.handle((APICreateVolumeBackupMsg) msg);
        } else if (msg instanceof CreateVolumeBackupMsg) {
            backend.handle((CreateVolumeBackupMsg) msg);
        } else if (msg instanceof CreateVolumeBackupInnerMsg) {
            backend.handle((CreateVolumeBackupInnerMsg) msg);
        } else if (msg instanceof APICreateVmBackupMsg) {
            backend.handle((APICreateVmBackupMsg) msg);
        } else if (msg instanceof CreateVmBackupMsg) {
            backend.handle((CreateVmBackupMsg) msg);
        } else if (msg instanceof CreateVmBackupOverlayInnerMsg) {
            backend.handle((CreateVmBackupOverlayInnerMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    private void handle(VolumeBackupDeletionMsg msg) {
        // The join point's only argument is msg. Closure 1 holds this, msg and the join point, and
        // runs handle_aroundBody0.
        JoinPoint jp = Factory.makeJP(tjp_handleDeletion, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VolumeBackupManagerImpl$AjcClosure1(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody0(VolumeBackupManagerImpl ajc$this, VolumeBackupDeletionMsg msg, JoinPoint jp) {
        VolumeBackupDeletionReply reply = new VolumeBackupDeletionReply();
        // The volume uuid is read before the chain task is submitted. VolumeBackupManagerImpl$1
        // gets it together with msg and an empty reply.
        String volumeUuid = Q.New(VolumeBackupVO.class).select(VolumeBackupVO_.volumeUuid)
                .eq(ResourceVO_.uuid, msg.getUuid()).findValue();
        ajc$this.thdf.chainSubmit(new VolumeBackupManagerImpl$1(ajc$this, msg, new AsyncBackup[0], volumeUuid, msg, reply));
    }

    private void handle(APIDeleteVolumeBackupMsg msg) {
        JoinPoint jp = Factory.makeJP(tjp_handleApiDelete, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VolumeBackupManagerImpl$AjcClosure27(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody26(VolumeBackupManagerImpl ajc$this, APIDeleteVolumeBackupMsg msg, JoinPoint jp) {
        // Returns once the task is submitted. The deletion itself runs inside
        // DeleteVolumeBackupChain.
        ajc$this.thdf.chainSubmit(new DeleteVolumeBackupChain(ajc$this, msg, new AsyncBackup[0], msg));
    }

    private void handle(APIDeleteVmBackupMsg msg) {
        JoinPoint jp = Factory.makeJP(tjp_handleApiDeleteVm, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VolumeBackupManagerImpl$AjcClosure29(new Object[]{this, msg, jp}), jp);
    }

    /** Deletes every backup of the VM backup group, each in its volume's queue, then cleans up. */
    static final void handle_aroundBody28(VolumeBackupManagerImpl ajc$this, APIDeleteVmBackupMsg msg, JoinPoint jp) {
        APIDeleteVmBackupEvent evt = new APIDeleteVmBackupEvent(msg.getId());
        // VolumeBackupManagerImpl$20 holds msg and the event, and GroupDone decides whether it
        // succeeds or fails.
        Completion completion = new VolumeBackupManagerImpl$20(ajc$this, msg, new AsyncBackup[0], msg, evt);
        // Every backup of the group is taken, whatever its type or status.
        List<String> backupUuids = Q.New(VolumeBackupVO.class).select(ResourceVO_.uuid)
                .eq(VolumeBackupVO_.groupUuid, msg.getGroupUuid()).listValues();
        // Each step waits for its reply with bus.call and records a failure with addError. done()
        // is called either way, so one failed deletion does not stop the others.
        new While<>(backupUuids).all((backupUuid, compl) -> {
            VolumeBackupDeletionMsg dmsg = new VolumeBackupDeletionMsg();
            dmsg.setUuid(backupUuid);
            // The same backup storage list goes to every backup of the group.
            dmsg.setBackupStorageUuids(msg.getBackupStorageUuids());
            // Routed by the backup uuid to this service's id, so the message reaches
            // handle(VolumeBackupDeletionMsg) and runs in that backup's own chain task.
            ajc$this.bus.makeTargetServiceIdByResourceUuid(dmsg, "backup.volume", backupUuid);
            MessageReply r = ajc$this.bus.call(dmsg);
            if (!r.isSuccess()) {
                compl.addError(r.getError());
            }
            compl.done();
        }).run(new GroupDone(completion));
    }

    /** Ends a step over all backups of a group: the first error fails the completion. */
    private static class GroupDone extends WhileDoneCompletion {
        private final Completion completion;

        GroupDone(Completion completion) {
            super(completion);
            this.completion = completion;
        }

        @Override
        public void done(ErrorCodeList errorCodeList) {
            // Only the first cause is passed on. Example: three failed deletions fail the
            // completion with the first error in the list, and the other two are not reported.
            if (errorCodeList.getCauses().isEmpty()) {
                completion.success();
            } else {
                completion.fail(errorCodeList.getCauses().get(0));
            }
        }
    }

    /** Called by DeleteVolumeBackupChain. */
    void deleteVolumeBackup(VolumeBackupDeleteMessage msg, List<String> bsUuids, Completion completion) {
        // Goes straight to doDeleteVolumeBackup. access$2 is another way in, with a join point of
        // its own.
        doDeleteVolumeBackup(msg, bsUuids, completion);
    }

    /**
     * A static way in that takes the manager as its first argument. Its join point has no this or
     * target. Closure 63 runs access$2_aroundBody62, which calls doDeleteVolumeBackup, so the body
     * passes through the advice twice.
     */
    static void access$2(VolumeBackupManagerImpl ajc$this, VolumeBackupDeleteMessage msg, List bsUuids, Completion completion) {
        JoinPoint jp = Factory.makeJP(tjp_access2, null, null, new Object[]{ajc$this, msg, bsUuids, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VolumeBackupManagerImpl$AjcClosure63(new Object[]{ajc$this, msg, bsUuids, completion, jp}), jp);
    }

    static final void access$2_aroundBody62(VolumeBackupManagerImpl ajc$this, VolumeBackupDeleteMessage msg, List bsUuids, Completion completion, JoinPoint jp) {
        ajc$this.doDeleteVolumeBackup(msg, bsUuids, completion);
    }

    private void doDeleteVolumeBackup(VolumeBackupDeleteMessage msg, List bsUuids, Completion completion) {
        JoinPoint jp = Factory.makeJP(tjp_doDeleteVolumeBackup, this, this, new Object[]{msg, bsUuids, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VolumeBackupManagerImpl$AjcClosure19(new Object[]{this, msg, bsUuids, completion, jp}), jp);
    }

    /**
     * Deletes the backup's bits on the listed backup storages (all of them when none is listed);
     * VolumeBackupManagerImpl$15 then removes the backup record once no copy is left.
     */
    static final void doDeleteVolumeBackup_aroundBody18(VolumeBackupManagerImpl ajc$this, VolumeBackupDeleteMessage msg, List bsUuids, Completion completion, JoinPoint jp) {
        String backupUuid = msg.getVolumeBackupUuid();
        VolumeBackupVO backup = ajc$this.dbf.findByUuid(backupUuid, VolumeBackupVO.class);
        // A missing backup fails at once, before any bits are touched.
        if (backup == null) {
            completion.fail(Platform.operr("volume backup[uuid:%s] not found", backupUuid));
            return;
        }
        Q q = Q.New(VolumeBackupStorageRefVO.class).eq(VolumeBackupStorageRefVO_.volumeBackupUuid, backupUuid);
        // A null or empty bsUuids means no filter, so every storage copy is deleted. Example:
        // copies on bs1 and bs2 with bsUuids [bs1] delete only the bs1 copy.
        if (bsUuids != null && !bsUuids.isEmpty()) {
            q.in(VolumeBackupStorageRefVO_.backupStorageUuid, bsUuids);
        }
        List<VolumeBackupStorageRefVO> refs = q.list();
        List<DeleteBitsOnBackupStorageMsg> dmsgs = new ArrayList<>();
        for (VolumeBackupStorageRefVO ref : refs) {
            DeleteBitsOnBackupStorageMsg dmsg = new DeleteBitsOnBackupStorageMsg();
            dmsg.setBackupStorageUuid(ref.getBackupStorageUuid());
            dmsg.setInstallPath(ref.getInstallPath());
            // Routed by the storage uuid, so each message reaches the storage that holds that
            // file.
            ajc$this.bus.makeTargetServiceIdByResourceUuid(dmsg, "storage.backup", ref.getBackupStorageUuid());
            dmsgs.add(dmsg);
        }
        // Synchronized because the reply callbacks, VolumeBackupManagerImpl$14, add to it.
        // VolumeBackupManagerImpl$15 receives it once the loop ends.
        List deletedBsUuids = Collections.synchronizedList(new ArrayList<>());
        // otherMsgs starts empty and is handed to VolumeBackupManagerImpl$15 as it is.
        Map otherMsgs = new HashMap();
        // When no reference matches, dmsgs is empty and no delete message is sent.
        // VolumeBackupManagerImpl$15 still gets the backup row and the empty list.
        new While<>(dmsgs).all((dmsg, compl) -> ajc$this.deleteBits(backupUuid, deletedBsUuids, dmsg, compl))
                .run(new VolumeBackupManagerImpl$15(ajc$this, completion, new AsyncBackup[0], otherMsgs, completion, deletedBsUuids, backupUuid, backup));
    }

    private void deleteBits(String backupUuid, List deletedBsUuids, DeleteBitsOnBackupStorageMsg dmsg, WhileCompletion compl) {
        // One deletion step is wrapped under the tjp_lambda2 join point. Closure 77 runs
        // lambda$2_aroundBody76.
        JoinPoint jp = Factory.makeJP(tjp_lambda2, this, this, new Object[]{backupUuid, deletedBsUuids, dmsg, compl});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VolumeBackupManagerImpl$AjcClosure77(new Object[]{this, backupUuid, deletedBsUuids, dmsg, compl, jp}), jp);
    }

    static final void lambda$2_aroundBody76(VolumeBackupManagerImpl ajc$this, String backupUuid, List deletedBsUuids, DeleteBitsOnBackupStorageMsg dmsg, WhileCompletion compl, JoinPoint jp) {
        // The send is asynchronous. VolumeBackupManagerImpl$14 gets the reply together with compl,
        // the backup uuid, the message and the shared list of deleted storages.
        ajc$this.bus.send(dmsg, new VolumeBackupManagerImpl$14(ajc$this, compl, new AsyncBackup[0], backupUuid, dmsg, deletedBsUuids, compl));
    }

    private void handle(APISyncBackupFromImageStoreBackupStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(tjp_handleApiSync, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VolumeBackupManagerImpl$AjcClosure43(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody42(VolumeBackupManagerImpl ajc$this, APISyncBackupFromImageStoreBackupStorageMsg msg, JoinPoint jp) {
        // The event goes into VolumeBackupManagerImpl$28, the completion of the queued sync.
        APISyncBackupFromImageStoreBackupStorageEvent evt = new APISyncBackupFromImageStoreBackupStorageEvent(msg.getId());
        ajc$this.syncBackupInQueue(msg.getUuid(), msg.getSrcBackupStorageUuid(), msg.getDstBackupStorageUuid(),
                new VolumeBackupManagerImpl$28(ajc$this, msg, new AsyncBackup[0], evt));
    }

    private void handle(APISyncVmBackupFromImageStoreBackupStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(tjp_handleApiSyncVm, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VolumeBackupManagerImpl$AjcClosure49(new Object[]{this, msg, jp}), jp);
    }

    /** Copies every backup of the VM backup group, one after another; the first failure ends it. */
    static final void handle_aroundBody48(VolumeBackupManagerImpl ajc$this, APISyncVmBackupFromImageStoreBackupStorageMsg msg, JoinPoint jp) {
        // res and errList are shared by each step's callback, VolumeBackupManagerImpl$32, and by
        // the final callback, VolumeBackupManagerImpl$33. res is synchronized because those
        // callbacks write to it.
        List res = Collections.synchronizedList(new ArrayList<>());
        ErrorCodeList errList = new ErrorCodeList(new ArrayList<>());
        // The rows are loaded in full, but each step uses only the backup uuid.
        List<VolumeBackupVO> vos = Q.New(VolumeBackupVO.class).eq(VolumeBackupVO_.groupUuid, msg.getGroupUuid()).list();
        new While<>(vos).each((vo, whileCompletion) -> ajc$this.syncVmBackupStep(msg, res, errList, vo, whileCompletion))
                .run(new VolumeBackupManagerImpl$33(ajc$this, msg, new AsyncBackup[0], msg, errList, res));
    }

    private void syncVmBackupStep(APISyncVmBackupFromImageStoreBackupStorageMsg msg, List res, ErrorCodeList errList, VolumeBackupVO vo, WhileCompletion whileCompletion) {
        JoinPoint jp = Factory.makeJP(tjp_lambda13, this, this, new Object[]{msg, res, errList, vo, whileCompletion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VolumeBackupManagerImpl$AjcClosure85(new Object[]{this, msg, res, errList, vo, whileCompletion, jp}), jp);
    }

    static final void lambda$13_aroundBody84(VolumeBackupManagerImpl ajc$this, APISyncVmBackupFromImageStoreBackupStorageMsg msg, List res, ErrorCodeList errList, VolumeBackupVO vo, WhileCompletion whileCompletion, JoinPoint jp) {
        // Every backup of the group is copied between the same two storages given in the API
        // message.
        ajc$this.syncBackupInQueue(vo.getUuid(), msg.getSrcBackupStorageUuid(), msg.getDstBackupStorageUuid(),
                new VolumeBackupManagerImpl$32(ajc$this, whileCompletion, new AsyncBackup[0], res, whileCompletion, errList));
    }

    private void handle(APIRecoverVmBackupFromImageStoreBackupStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(tjp_handleApiRecoverVm, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VolumeBackupManagerImpl$AjcClosure51(new Object[]{this, msg, jp}), jp);
    }

    /** Recovers every backup of the VM backup group, one after another; the first failure ends it. */
    static final void handle_aroundBody50(VolumeBackupManagerImpl ajc$this, APIRecoverVmBackupFromImageStoreBackupStorageMsg msg, JoinPoint jp) {
        // The same shared res and errList pattern as the sync path, read at the end by
        // VolumeBackupManagerImpl$35.
        List res = Collections.synchronizedList(new ArrayList<>());
        ErrorCodeList errList = new ErrorCodeList(new ArrayList<>());
        List<VolumeBackupVO> vos = Q.New(VolumeBackupVO.class).eq(VolumeBackupVO_.groupUuid, msg.getGroupUuid()).list();
        new While<>(vos).each((vo, whileCompletion) -> ajc$this.recoverVmBackupStep(msg, res, errList, vo, whileCompletion))
                .run(new VolumeBackupManagerImpl$35(ajc$this, msg, new AsyncBackup[0], msg, errList, res));
    }

    private void recoverVmBackupStep(APIRecoverVmBackupFromImageStoreBackupStorageMsg msg, List res, ErrorCodeList errList, VolumeBackupVO vo, WhileCompletion whileCompletion) {
        JoinPoint jp = Factory.makeJP(tjp_lambda14, this, this, new Object[]{msg, res, errList, vo, whileCompletion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VolumeBackupManagerImpl$AjcClosure87(new Object[]{this, msg, res, errList, vo, whileCompletion, jp}), jp);
    }

    static final void lambda$14_aroundBody86(VolumeBackupManagerImpl ajc$this, APIRecoverVmBackupFromImageStoreBackupStorageMsg msg, List res, ErrorCodeList errList, VolumeBackupVO vo, WhileCompletion whileCompletion, JoinPoint jp) {
        // Every backup of the group is recovered between the same two storages, each in the queue
        // that recoverBackupInQueue picks.
        ajc$this.recoverBackupInQueue(vo.getUuid(), msg.getSrcBackupStorageUuid(), msg.getDstBackupStorageUuid(),
                new VolumeBackupManagerImpl$34(ajc$this, whileCompletion, new AsyncBackup[0], res, whileCompletion, errList));
    }

    private void handle(SyncBackupFromImageStoreBackupStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(tjp_handleSync, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VolumeBackupManagerImpl$AjcClosure41(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody40(VolumeBackupManagerImpl ajc$this, SyncBackupFromImageStoreBackupStorageMsg msg, JoinPoint jp) {
        // The reply goes to VolumeBackupManagerImpl$27 empty, together with msg, and is filled
        // only when the queued sync ends.
        SyncBackupFromImageStoreBackupStorageReply reply = new SyncBackupFromImageStoreBackupStorageReply();
        ajc$this.syncBackupInQueue(msg.getUuid(), msg.getSrcBackupStorageUuid(), msg.getDstBackupStorageUuid(),
                new VolumeBackupManagerImpl$27(ajc$this, msg, new AsyncBackup[0], reply, msg));
    }

    private void handle(APIRecoverBackupFromImageStoreBackupStorageMsg msg) {
        JoinPoint jp = Factory.makeJP(tjp_handleApiRecover, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VolumeBackupManagerImpl$AjcClosure31(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody30(VolumeBackupManagerImpl ajc$this, APIRecoverBackupFromImageStoreBackupStorageMsg msg, JoinPoint jp) {
        // The event goes into VolumeBackupManagerImpl$22, the completion of the queued recover.
        APIRecoverBackupFromImageStoreBackupStorageEvent evt = new APIRecoverBackupFromImageStoreBackupStorageEvent(msg.getId());
        ajc$this.recoverBackupInQueue(msg.getUuid(), msg.getSrcBackupStorageUuid(), msg.getDstBackupStorageUuid(),
                new VolumeBackupManagerImpl$22(ajc$this, msg, new AsyncBackup[0], evt));
    }

    private static String volumeOf(String backupUuid) {
        // Used to find the chain task's volume and, in doRevertDataVolume and getVmInstanceUuid,
        // the volume behind a backup.
        return Q.New(VolumeBackupVO.class).select(VolumeBackupVO_.volumeUuid).eq(ResourceVO_.uuid, backupUuid).findValue();
    }

    private static VolumeBackupStorageRefVO refOf(String backupUuid, String bsUuid) {
        // Matches on backup and storage only, whatever the reference's status. Callers take null
        // to mean that storage has no copy.
        return Q.New(VolumeBackupStorageRefVO.class).eq(VolumeBackupStorageRefVO_.volumeBackupUuid, backupUuid)
                .eq(VolumeBackupStorageRefVO_.backupStorageUuid, bsUuid).find();
    }

    /** Brings a backup back to srcBackupStorageUuid from its copy on dstBackupStorageUuid, in the volume's sync queue. */
    private void recoverBackupInQueue(String backupUuid, String srcBackupStorageUuid, String dstBackupStorageUuid, ReturnValueCompletion completion) {
        JoinPoint jp = Factory.makeJP(tjp_recoverBackupInQueue, this, this, new Object[]{backupUuid, srcBackupStorageUuid, dstBackupStorageUuid, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VolumeBackupManagerImpl$AjcClosure33(new Object[]{this, backupUuid, srcBackupStorageUuid, dstBackupStorageUuid, completion, jp}), jp);
    }

    static final void recoverBackupInQueue_aroundBody32(VolumeBackupManagerImpl ajc$this, String backupUuid, String srcBackupStorageUuid, String dstBackupStorageUuid, ReturnValueCompletion completion, JoinPoint jp) {
        // The volume uuid is computed here, before submission, and handed to
        // VolumeBackupManagerImpl$23 along with the other arguments. The completion appears twice
        // in the call.
        ajc$this.thdf.chainSubmit(new VolumeBackupManagerImpl$23(ajc$this, completion, new AsyncBackup[0], volumeOf(backupUuid),
                backupUuid, srcBackupStorageUuid, dstBackupStorageUuid, completion));
    }

    /**
     * A static way in to doRecoverBackup, whose join point has no this or target. Closure 73 runs
     * access$16_aroundBody72, and doRecoverBackup then wraps its body a second time.
     */
    static void access$16(VolumeBackupManagerImpl ajc$this, String backupUuid, String srcBackupStorageUuid, String dstBackupStorageUuid, ReturnValueCompletion completion) {
        JoinPoint jp = Factory.makeJP(tjp_access16, null, null, new Object[]{ajc$this, backupUuid, srcBackupStorageUuid, dstBackupStorageUuid, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VolumeBackupManagerImpl$AjcClosure73(new Object[]{ajc$this, backupUuid, srcBackupStorageUuid, dstBackupStorageUuid, completion, jp}), jp);
    }

    static final void access$16_aroundBody72(VolumeBackupManagerImpl ajc$this, String backupUuid, String srcBackupStorageUuid, String dstBackupStorageUuid, ReturnValueCompletion completion, JoinPoint jp) {
        ajc$this.doRecoverBackup(backupUuid, srcBackupStorageUuid, dstBackupStorageUuid, completion);
    }

    private void doRecoverBackup(String backupUuid, String srcBackupStorageUuid, String dstBackupStorageUuid, ReturnValueCompletion completion) {
        JoinPoint jp = Factory.makeJP(tjp_doRecoverBackup, this, this, new Object[]{backupUuid, srcBackupStorageUuid, dstBackupStorageUuid, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VolumeBackupManagerImpl$AjcClosure35(new Object[]{this, backupUuid, srcBackupStorageUuid, dstBackupStorageUuid, completion, jp}), jp);
    }

    static final void doRecoverBackup_aroundBody34(VolumeBackupManagerImpl ajc$this, String backupUuid, String srcBackupStorageUuid, String dstBackupStorageUuid, ReturnValueCompletion completion, JoinPoint jp) {
        // The roles are swapped here: the copy is read from dstBackupStorageUuid and written to
        // srcBackupStorageUuid.
        VolumeBackupStorageRefVO remote = refOf(backupUuid, dstBackupStorageUuid);
        if (remote == null) {
            completion.fail(Platform.operr("volume backup[uuid:%s] is not on backup storage[uuid:%s]", backupUuid, dstBackupStorageUuid));
            return;
        }
        // Fails if the storage to recover onto already holds a copy, so a recover never writes
        // over an existing one.
        if (refOf(backupUuid, srcBackupStorageUuid) != null) {
            completion.fail(Platform.operr("volume backup[uuid:%s] is already on backup storage[uuid:%s]", backupUuid, srcBackupStorageUuid));
            return;
        }
        // A single-step share chain. Example name: recover-volume-backup-b1-from-bs2.
        // VolumeBackupManagerImpl$24 gets the remote install path and both storage uuids.
        FlowChainBuilder.newShareFlowChain()
                .setName(String.format("recover-volume-backup-%s-from-%s", backupUuid, dstBackupStorageUuid))
                .then(new VolumeBackupManagerImpl$24(ajc$this, completion, backupUuid, srcBackupStorageUuid, remote.getInstallPath(), dstBackupStorageUuid))
                .start();
    }

    /** Copies a backup from srcBackupStorageUuid to dstBackupStorageUuid, in the volume's sync queue. */
    private void syncBackupInQueue(String backupUuid, String srcBackupStorageUuid, String dstBackupStorageUuid, ReturnValueCompletion completion) {
        JoinPoint jp = Factory.makeJP(tjp_syncBackupInQueue, this, this, new Object[]{backupUuid, srcBackupStorageUuid, dstBackupStorageUuid, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VolumeBackupManagerImpl$AjcClosure37(new Object[]{this, backupUuid, srcBackupStorageUuid, dstBackupStorageUuid, completion, jp}), jp);
    }

    static final void syncBackupInQueue_aroundBody36(VolumeBackupManagerImpl ajc$this, String backupUuid, String srcBackupStorageUuid, String dstBackupStorageUuid, ReturnValueCompletion completion, JoinPoint jp) {
        // Same shape as recoverBackupInQueue: the volume uuid is read now, and
        // VolumeBackupManagerImpl$25 runs the copy later through access$18.
        ajc$this.thdf.chainSubmit(new VolumeBackupManagerImpl$25(ajc$this, completion, new AsyncBackup[0], volumeOf(backupUuid),
                backupUuid, srcBackupStorageUuid, dstBackupStorageUuid, completion));
    }

    /**
     * A static way in to doSync, wrapped under a join point with no this or target. Closure 75
     * runs access$18_aroundBody74.
     */
    static void access$18(VolumeBackupManagerImpl ajc$this, String backupUuid, String srcBackupStorageUuid, String dstBackupStorageUuid, ReturnValueCompletion completion) {
        JoinPoint jp = Factory.makeJP(tjp_access18, null, null, new Object[]{ajc$this, backupUuid, srcBackupStorageUuid, dstBackupStorageUuid, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VolumeBackupManagerImpl$AjcClosure75(new Object[]{ajc$this, backupUuid, srcBackupStorageUuid, dstBackupStorageUuid, completion, jp}), jp);
    }

    static final void access$18_aroundBody74(VolumeBackupManagerImpl ajc$this, String backupUuid, String srcBackupStorageUuid, String dstBackupStorageUuid, ReturnValueCompletion completion, JoinPoint jp) {
        ajc$this.doSync(backupUuid, srcBackupStorageUuid, dstBackupStorageUuid, completion);
    }

    private void doSync(String backupUuid, String srcBackupStorageUuid, String dstBackupStorageUuid, ReturnValueCompletion completion) {
        JoinPoint jp = Factory.makeJP(tjp_doSync, this, this, new Object[]{backupUuid, srcBackupStorageUuid, dstBackupStorageUuid, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VolumeBackupManagerImpl$AjcClosure39(new Object[]{this, backupUuid, srcBackupStorageUuid, dstBackupStorageUuid, completion, jp}), jp);
    }

    static final void doSync_aroundBody38(VolumeBackupManagerImpl ajc$this, String backupUuid, String srcBackupStorageUuid, String dstBackupStorageUuid, ReturnValueCompletion completion, JoinPoint jp) {
        VolumeBackupVO vbvo = ajc$this.dbf.findByUuid(backupUuid, VolumeBackupVO.class);
        VolumeBackupStorageRefVO src = refOf(backupUuid, srcBackupStorageUuid);
        // A missing backup row and a missing source copy give the same error text.
        if (vbvo == null || src == null) {
            completion.fail(Platform.operr("volume backup[uuid:%s] is not on backup storage[uuid:%s]", backupUuid, srcBackupStorageUuid));
            return;
        }
        // Refuses to copy onto a storage that already holds this backup.
        if (refOf(backupUuid, dstBackupStorageUuid) != null) {
            completion.fail(Platform.operr("volume backup[uuid:%s] is already on backup storage[uuid:%s]", backupUuid, dstBackupStorageUuid));
            return;
        }
        // Example name: sync-volume-backup-b1-to-bs2. VolumeBackupManagerImpl$26 gets the row, the
        // source install path and both storage uuids.
        FlowChainBuilder.newShareFlowChain()
                .setName(String.format("sync-volume-backup-%s-to-%s", backupUuid, dstBackupStorageUuid))
                .then(new VolumeBackupManagerImpl$26(ajc$this, completion, vbvo, dstBackupStorageUuid, backupUuid, src.getInstallPath(), srcBackupStorageUuid))
                .start();
    }

    /** Polls the image store until the sync task ends, then moves the trigger on. */
    void waitUntilReady(String bsUuid, String taskId, FlowTrigger trigger) {
        // VolumeBackupManagerImpl$21 holds the task id, the storage and the trigger. The trigger
        // moves only when that periodic task acts on it, not when this method returns.
        thdf.submitCancelablePeriodicTask(new VolumeBackupManagerImpl$21(this, null, new AsyncBackup[0], taskId, bsUuid, trigger), 0);
    }

    private void handle(APICreateRootVolumeTemplateFromVolumeBackupMsg msg) {
        JoinPoint jp = Factory.makeJP(tjp_handleRootTemplate, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VolumeBackupManagerImpl$AjcClosure23(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody22(VolumeBackupManagerImpl ajc$this, APICreateRootVolumeTemplateFromVolumeBackupMsg msg, JoinPoint jp) {
        // Returns once VolumeBackupManagerImpl$17 is submitted. That chain task builds the struct
        // with makeCreateTemplateStruct.
        ajc$this.thdf.chainSubmit(new VolumeBackupManagerImpl$17(ajc$this, msg, new AsyncBackup[0], msg));
    }

    private void handle(APICreateDataVolumeTemplateFromVolumeBackupMsg msg) {
        JoinPoint jp = Factory.makeJP(tjp_handleDataTemplate, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VolumeBackupManagerImpl$AjcClosure25(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody24(VolumeBackupManagerImpl ajc$this, APICreateDataVolumeTemplateFromVolumeBackupMsg msg, JoinPoint jp) {
        // Returns once CreateDataVolumeTemplateChain is submitted. It uses the
        // CreateTemplateStruct overload and createTemplate.
        ajc$this.thdf.chainSubmit(new CreateDataVolumeTemplateChain(ajc$this, msg, new AsyncBackup[0], msg));
    }

    /**
     * The image a backup makes: its bits are the backup's file on a backup storage that holds it;
     * name, platform and OS come from the message and the volume metadata kept with the backup.
     */
    TemplateCreateStruct makeCreateTemplateStruct(APICreateRootVolumeTemplateFromVolumeBackupMsg msg) {
        // Backup uuid, name and description come from the message. Size, storage, install path and
        // the metadata fields come from fillCreateTemplateStruct.
        return fillCreateTemplateStruct(new TemplateCreateStruct(), msg.getBackupUuid(), msg.getName(), msg.getDescription());
    }

    /** The struct of CreateDataVolumeTemplateChain. */
    static class CreateTemplateStruct extends TemplateCreateStruct {
    }

    CreateTemplateStruct makeCreateTemplateStruct(APICreateDataVolumeTemplateFromVolumeBackupMsg msg) {
        // The same filling as the root variant, but into the CreateTemplateStruct subtype.
        return fillCreateTemplateStruct(new CreateTemplateStruct(), msg.getBackupUuid(), msg.getName(), msg.getDescription());
    }

    void createTemplate(CreateTemplateStruct struct, ImageConstant.ImageMediaType type, ReturnValueCompletion completion) {
        // Only forwards. The media type the chain passes decides the kind of image registered.
        createDataVolumeTemplate(struct, type, completion);
    }

    private <T extends TemplateCreateStruct> T fillCreateTemplateStruct(T struct, String backupUuid, String name, String description) {
        VolumeBackupVO backup = dbf.findByUuid(backupUuid, VolumeBackupVO.class);
        // These three fields are set even when the backup row is missing, so a later error can
        // still name the backup.
        struct.setName(name);
        struct.setDescription(description);
        struct.setBackupUuid(backupUuid);
        // With no row, the struct has no install path, and createDataVolumeTemplate then fails
        // without sending anything.
        if (backup == null) {
            return struct;
        }
        struct.setSize(backup.getSize());
        // One reference with status Ready, taken with limit(1). When several storages hold the
        // backup, nothing here chooses which one.
        VolumeBackupStorageRefVO ref = Q.New(VolumeBackupStorageRefVO.class).eq(VolumeBackupStorageRefVO_.volumeBackupUuid, backup.getUuid())
                .eq(VolumeBackupStorageRefVO_.status, org.fenlario.header.storage.backup.VolumeBackupStatus.Ready).limit(1).find();
        // No Ready copy leaves the storage uuid and install path unset.
        if (ref != null) {
            struct.setBackupStorageUuid(ref.getBackupStorageUuid());
            struct.setInstallPath(ref.getInstallPath());
        }
        // The metadata is JSON read into VolumeMetadata. Without it, format, platform, OS type,
        // architecture and VM tags stay unset.
        if (backup.getMetadata() != null) {
            VolumeMetadata md = JSONObjectUtil.toObject(backup.getMetadata(), VolumeMetadata.class);
            struct.setFormat(md.getFormat());
            struct.setPlatform(md.getPlatform());
            struct.setGuestOsType(md.getGuestOsType());
            struct.setArchitecture(md.getArchitecture());
            struct.setVmSystemTags(md.getVmSystemTags());
        }
        return struct;
    }

    void createDataVolumeTemplate(TemplateCreateStruct struct, ImageConstant.ImageMediaType type, ReturnValueCompletion completion) {
        // Every template path here ends in this wrapper: createTemplate, createImage, access$7 and
        // the data volume path. Closure 21 runs doCreateTemplateFromBackup_aroundBody20.
        JoinPoint jp = Factory.makeJP(tjp_doCreateTemplateFromBackup, this, this, new Object[]{struct, type, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VolumeBackupManagerImpl$AjcClosure21(new Object[]{this, struct, type, completion, jp}), jp);
    }

    /** Registers the backup's file as an image with the image service; $16 finishes it. */
    static final void doCreateTemplateFromBackup_aroundBody20(VolumeBackupManagerImpl ajc$this, TemplateCreateStruct struct, ImageConstant.ImageMediaType type, ReturnValueCompletion completion, JoinPoint jp) {
        // A null path covers a missing backup row and a missing copy alike. No AddImageMsg is sent
        // in either case.
        if (struct.getInstallPath() == null) {
            completion.fail(Platform.operr("volume backup[uuid:%s] has no copy on any backup storage", struct.getBackupUuid()));
            return;
        }
        AddImageMsg amsg = new AddImageMsg();
        amsg.setName(struct.getName());
        amsg.setDescription(struct.getDescription());
        amsg.setBackupStorageUuid(struct.getBackupStorageUuid());
        amsg.setInstallPath(struct.getInstallPath());
        amsg.setMediaType(type.toString());
        // A struct without a format, such as one from a backup with no metadata, is registered as
        // QCOW2_FORMAT_STRING.
        amsg.setFormat(struct.getFormat() == null ? ImageConstant.QCOW2_FORMAT_STRING : struct.getFormat());
        amsg.setSize(struct.getSize());
        amsg.setPlatform(struct.getPlatform());
        amsg.setGuestOsType(struct.getGuestOsType());
        amsg.setArchitecture(struct.getArchitecture());
        ajc$this.bus.makeLocalServiceId(amsg, "image");
        // VolumeBackupManagerImpl$16 gets the reply together with the completion, the media type
        // and the struct.
        ajc$this.bus.send(amsg, new VolumeBackupManagerImpl$16(ajc$this, completion, new AsyncBackup[0], completion, type, struct));
    }

    private void handle(APICreateDataVolumeFromVolumeBackupMsg msg) {
        JoinPoint jp = Factory.makeJP(tjp_handleDataVolume, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VolumeBackupManagerImpl$AjcClosure11(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody10(VolumeBackupManagerImpl ajc$this, APICreateDataVolumeFromVolumeBackupMsg msg, JoinPoint jp) {
        // Returns once VolumeBackupManagerImpl$10 is submitted. The work arrives later through
        // access$13.
        ajc$this.thdf.chainSubmit(new VolumeBackupManagerImpl$10(ajc$this, msg, new AsyncBackup[0], msg));
    }

    /**
     * A static way in to doCreateDataVolumeFromVolumeBackup, under a join point with no this or
     * target. Closure 71 runs access$13_aroundBody70.
     */
    static void access$13(VolumeBackupManagerImpl ajc$this, APICreateDataVolumeFromVolumeBackupMsg msg, ReturnValueCompletion completion) {
        JoinPoint jp = Factory.makeJP(tjp_access13, null, null, new Object[]{ajc$this, msg, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VolumeBackupManagerImpl$AjcClosure71(new Object[]{ajc$this, msg, completion, jp}), jp);
    }

    static final void access$13_aroundBody70(VolumeBackupManagerImpl ajc$this, APICreateDataVolumeFromVolumeBackupMsg msg, ReturnValueCompletion completion, JoinPoint jp) {
        ajc$this.doCreateDataVolumeFromVolumeBackup(msg, completion);
    }

    private void doCreateDataVolumeFromVolumeBackup(APICreateDataVolumeFromVolumeBackupMsg msg, ReturnValueCompletion completion) {
        JoinPoint jp = Factory.makeJP(tjp_doCreateDataVolume, this, this, msg, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VolumeBackupManagerImpl$AjcClosure13(new Object[]{this, msg, completion, jp}), jp);
    }

    /**
     * A data volume from a backup: the backup's file becomes a temporary data volume template,
     * the volume service makes the volume from it, then the template is deleted.
     */
    static final void doCreateDataVolumeFromVolumeBackup_aroundBody12(VolumeBackupManagerImpl ajc$this, APICreateDataVolumeFromVolumeBackupMsg msg, ReturnValueCompletion completion, JoinPoint jp) {
        // Example name: backup b1 gives for-data-volume-from-backup-b1. The description stays
        // null.
        TemplateCreateStruct struct = ajc$this.fillCreateTemplateStruct(new TemplateCreateStruct(), msg.getBackupUuid(),
                "for-data-volume-from-backup-" + msg.getBackupUuid(), null);
        // TemporaryTemplateMade is an inner class because it uses the manager's bus, which is why
        // the call is ajc$this.new.
        ajc$this.createDataVolumeTemplate(struct, ImageConstant.ImageMediaType.DataVolumeTemplate, ajc$this.new TemporaryTemplateMade(msg, completion));
    }

    /** Makes the data volume from the temporary template. */
    private class TemporaryTemplateMade extends ReturnValueCompletion<ImageInventory> {
        private final APICreateDataVolumeFromVolumeBackupMsg msg;
        private final ReturnValueCompletion completion;

        TemporaryTemplateMade(APICreateDataVolumeFromVolumeBackupMsg msg, ReturnValueCompletion completion) {
            super(completion);
            this.msg = msg;
            this.completion = completion;
        }

        @Override
        public void success(ImageInventory image) {
            // The volume is made from the temporary template. Name, description and primary
            // storage come from the API message.
            CreateDataVolumeFromVolumeTemplateMsg cmsg = new CreateDataVolumeFromVolumeTemplateMsg();
            cmsg.setImageUuid(image.getUuid());
            cmsg.setName(msg.getName());
            cmsg.setDescription(msg.getDescription());
            cmsg.setPrimaryStorageUuid(msg.getPrimaryStorageUuid());
            // The new volume belongs to the account of the calling session.
            cmsg.setAccountUuid(msg.getSession().getAccountUuid());
            bus.makeLocalServiceId(cmsg, "volume");
            // DataVolumeMade gets the image uuid so it can delete the template whatever the
            // outcome.
            bus.send(cmsg, new DataVolumeMade(image.getUuid(), completion));
        }

        @Override
        public void fail(ErrorCode errorCode) {
            // The error goes straight to the caller, and no volume creation is tried.
            completion.fail(errorCode);
        }
    }

    private void handle(APISyncVolumeBackupMsg msg) {
        JoinPoint jp = Factory.makeJP(tjp_handleSyncVolumeBackup, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VolumeBackupManagerImpl$AjcClosure15(new Object[]{this, msg, jp}), jp);
    }

    /** Brings back volume backup records from an image store's metadata file, one sync at a time. */
    static final void handle_aroundBody14(VolumeBackupManagerImpl ajc$this, APISyncVolumeBackupMsg msg, JoinPoint jp) {
        // Returns once VolumeBackupManagerImpl$12 is submitted.
        ajc$this.thdf.chainSubmit(new VolumeBackupManagerImpl$12(ajc$this, msg, new AsyncBackup[0], msg));
    }

    private void handle(APISyncVmBackupMsg msg) {
        JoinPoint jp = Factory.makeJP(tjp_handleSyncVmBackup, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VolumeBackupManagerImpl$AjcClosure17(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody16(VolumeBackupManagerImpl ajc$this, APISyncVmBackupMsg msg, JoinPoint jp) {
        // Returns once VolumeBackupManagerImpl$13 is submitted. That is the VM backup group
        // counterpart of the volume sync.
        ajc$this.thdf.chainSubmit(new VolumeBackupManagerImpl$13(ajc$this, msg, new AsyncBackup[0], msg));
    }

    private void handle(APICreateVmFromVmBackupMsg msg) {
        JoinPoint jp = Factory.makeJP(tjp_handleVmFromVmBackup, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VolumeBackupManagerImpl$AjcClosure7(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody6(VolumeBackupManagerImpl ajc$this, APICreateVmFromVmBackupMsg msg, JoinPoint jp) {
        ajc$this.thdf.chainSubmit(new CreateVmFromVmBackupTask(ajc$this, msg, new AsyncBackup[0], msg));
    }

    /** Called by CreateVmFromVmBackupTask. */
    void createVmFromVmBackup(APICreateVmFromVmBackupMsg msg, ReturnValueCompletion completion) {
        // Goes through access$11, so the body is wrapped twice: once for access$11 and once for
        // doCreateVmFromVmBackup.
        access$11(this, msg, completion);
    }

    static void access$11(VolumeBackupManagerImpl ajc$this, APICreateVmFromVmBackupMsg msg, ReturnValueCompletion completion) {
        JoinPoint jp = Factory.makeJP(tjp_access11, null, null, new Object[]{ajc$this, msg, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VolumeBackupManagerImpl$AjcClosure67(new Object[]{ajc$this, msg, completion, jp}), jp);
    }

    static final void access$11_aroundBody66(VolumeBackupManagerImpl ajc$this, APICreateVmFromVmBackupMsg msg, ReturnValueCompletion completion, JoinPoint jp) {
        ajc$this.doCreateVmFromVmBackup(msg, completion);
    }

    private void doCreateVmFromVmBackup(APICreateVmFromVmBackupMsg msg, ReturnValueCompletion completion) {
        JoinPoint jp = Factory.makeJP(tjp_doCreateVmFromVmBackup, this, this, msg, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VolumeBackupManagerImpl$AjcClosure3(new Object[]{this, msg, completion, jp}), jp);
    }

    /**
     * A VM from a VM backup: a template from each volume backup of the group ($2), the VM from
     * them ($3), the templates deleted ($4).
     */
    static final void doCreateVmFromVmBackup_aroundBody2(VolumeBackupManagerImpl ajc$this, APICreateVmFromVmBackupMsg msg, ReturnValueCompletion completion, JoinPoint jp) {
        // One struct is shared by steps $2, $3 and $4 and by the done handler $5. What one step
        // makes is left there for the next.
        VolumeBackupManagerImpl$1CreateVmFromBackupStruct struct = new VolumeBackupManagerImpl$1CreateVmFromBackupStruct(ajc$this);
        // A simple chain, unlike the share chains used elsewhere here. The error handler $6 gets
        // only the completion.
        FlowChainBuilder.newSimpleFlowChain()
                .setName(String.format("create-vm-from-backup-group-%s", msg.getGroupUuid()))
                .then(new VolumeBackupManagerImpl$2(ajc$this, msg, struct))
                .then(new VolumeBackupManagerImpl$3(ajc$this, msg, struct))
                .then(new VolumeBackupManagerImpl$4(ajc$this, struct))
                .done(new VolumeBackupManagerImpl$5(ajc$this, completion, new AsyncBackup[0], struct, completion))
                .error(new VolumeBackupManagerImpl$6(ajc$this, completion, new AsyncBackup[0], completion))
                .start();
    }

    /** The backups of a VM backup group; it must hold a root volume backup. */
    List<VolumeBackupVO> verifyGroupUuid(String groupUuid, SessionInventory session) {
        List<VolumeBackupVO> vos = Q.New(VolumeBackupVO.class).eq(VolumeBackupVO_.groupUuid, groupUuid).list();
        // noneMatch is true on an empty stream, so an empty group fails here too. Example: two
        // data volume backups and no root backup also fail.
        if (vos.stream().noneMatch(vo -> vo.getType() == org.fenlario.header.volume.VolumeType.Root)) {
            // Thrown rather than passed to a completion, so callers meet an
            // OperationFailureException. session is not used by this check.
            throw new OperationFailureException(Platform.err(SysErrors.RESOURCE_NOT_FOUND, "no root volume backup in VM backup[groupUuid:%s]", groupUuid));
        }
        return vos;
    }

    /** For each backup, the backup storage it is taken from: the given one when it holds the backup, else one that does. */
    Map<String, String> getBackupBsUuids(List<VolumeBackupVO> vos, String backupStorageUuid) {
        Map<String, String> res = new HashMap<>();
        for (VolumeBackupVO vo : vos) {
            // A null backupStorageUuid skips the preferred lookup. The preferred storage is used
            // even when its copy is not Ready, because refOf ignores status.
            VolumeBackupStorageRefVO ref = backupStorageUuid == null ? null : refOf(vo.getUuid(), backupStorageUuid);
            if (ref == null) {
                // Fallback: any reference with status Ready.
                ref = Q.New(VolumeBackupStorageRefVO.class).eq(VolumeBackupStorageRefVO_.volumeBackupUuid, vo.getUuid())
                        .eq(VolumeBackupStorageRefVO_.status, org.fenlario.header.storage.backup.VolumeBackupStatus.Ready).limit(1).find();
            }
            // Backups with no usable copy get no entry. Example: b1 on preferred bs1, and b2 only
            // Ready on bs3, give {b1: bs1, b2: bs3}.
            if (ref != null) {
                res.put(vo.getUuid(), ref.getBackupStorageUuid());
            }
        }
        return res;
    }

    /** The template a new VM's volume is made from: the backup's copy on this backup storage. */
    TemplateCreateStruct createStructForBackupVolume(VolumeBackupVO vo, String backupStorageUuid, SessionInventory session) {
        TemplateCreateStruct struct = createTemplateFromVolumeSnapshot(vo.getUuid(), backupStorageUuid, session);
        // Example: backup b1 gives for-create-vm-from-backup-b1. The name would otherwise stay
        // null.
        struct.setName("for-create-vm-from-backup-" + vo.getUuid());
        return struct;
    }

    TemplateCreateStruct makeCreateVmFromVolumeBackupStruct(VolumeBackupVO vo, String backupStorageUuid, SessionInventory session) {
        // Same struct as createStructForBackupVolume, under the name the
        // create-VM-from-volume-backup flow calls.
        return createStructForBackupVolume(vo, backupStorageUuid, session);
    }

    void createTemplateFromBackupInBs(TemplateCreateStruct struct, ImageConstant.ImageMediaType type, ReturnValueCompletion completion) {
        // Goes through access$7, so the template call passes through the advice twice.
        access$7(this, struct, type, completion);
    }

    static void access$7(VolumeBackupManagerImpl ajc$this, TemplateCreateStruct struct, ImageConstant.ImageMediaType type, ReturnValueCompletion completion) {
        JoinPoint jp = Factory.makeJP(tjp_access7, null, null, new Object[]{ajc$this, struct, type, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VolumeBackupManagerImpl$AjcClosure65(new Object[]{ajc$this, struct, type, completion, jp}), jp);
    }

    static final void access$7_aroundBody64(VolumeBackupManagerImpl ajc$this, TemplateCreateStruct struct, ImageConstant.ImageMediaType type, ReturnValueCompletion completion, JoinPoint jp) {
        ajc$this.createDataVolumeTemplate(struct, type, completion);
    }

    private void handle(APICreateVmFromVolumeBackupMsg msg) {
        JoinPoint jp = Factory.makeJP(tjp_handleVmFromVolumeBackup, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VolumeBackupManagerImpl$AjcClosure9(new Object[]{this, msg, jp}), jp);
    }

    static final void handle_aroundBody8(VolumeBackupManagerImpl ajc$this, APICreateVmFromVolumeBackupMsg msg, JoinPoint jp) {
        // Returns once VolumeBackupManagerImpl$9 is submitted. The work arrives through access$12.
        ajc$this.thdf.chainSubmit(new VolumeBackupManagerImpl$9(ajc$this, msg, new AsyncBackup[0], msg));
    }

    /**
     * A static way in to doCreateVmFromVolumeBackup, under a join point with no this or target.
     * Closure 69 runs access$12_aroundBody68.
     */
    static void access$12(VolumeBackupManagerImpl ajc$this, APICreateVmFromVolumeBackupMsg msg, ReturnValueCompletion completion) {
        JoinPoint jp = Factory.makeJP(tjp_access12, null, null, new Object[]{ajc$this, msg, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VolumeBackupManagerImpl$AjcClosure69(new Object[]{ajc$this, msg, completion, jp}), jp);
    }

    static final void access$12_aroundBody68(VolumeBackupManagerImpl ajc$this, APICreateVmFromVolumeBackupMsg msg, ReturnValueCompletion completion, JoinPoint jp) {
        ajc$this.doCreateVmFromVolumeBackup(msg, completion);
    }

    private void doCreateVmFromVolumeBackup(APICreateVmFromVolumeBackupMsg msg, ReturnValueCompletion completion) {
        JoinPoint jp = Factory.makeJP(tjp_doCreateVmFromVolumeBackup, this, this, msg, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VolumeBackupManagerImpl$AjcClosure5(new Object[]{this, msg, completion, jp}), jp);
    }

    /** A VM from a root volume backup: a root volume template from it, the VM from that ($7). */
    static final void doCreateVmFromVolumeBackup_aroundBody4(VolumeBackupManagerImpl ajc$this, APICreateVmFromVolumeBackupMsg msg, ReturnValueCompletion completion, JoinPoint jp) {
        VolumeBackupVO vo = ajc$this.dbf.findByUuid(msg.getBackupUuid(), VolumeBackupVO.class);
        if (vo == null) {
            completion.fail(Platform.err(SysErrors.RESOURCE_NOT_FOUND, "volume backup[uuid:%s] not found", msg.getBackupUuid()));
            return;
        }
        // The loaded row is stored on the message with setVolumeBackupVO for
        // VolumeBackupManagerImpl$7 to read.
        msg.setVolumeBackupVO(vo);
        FlowChainBuilder.newShareFlowChain()
                .setName(String.format("create-vm-from-volume-backup-%s", vo.getUuid()))
                .then(new VolumeBackupManagerImpl$7(ajc$this, msg, completion))
                .start();
    }

    private void handle(APIRevertVolumeFromVolumeBackupMsg msg) {
        JoinPoint jp = Factory.makeJP(tjp_handleRevertVolume, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VolumeBackupManagerImpl$AjcClosure45(new Object[]{this, msg, jp}), jp);
    }

    /**
     * Reverts the volume from a backup on a backup storage that holds it. A root volume is
     * reverted through a temporary root volume template and a change of the VM's image
     * (VolumeBackupManagerImpl$37), a data volume through a temporary data volume template and a
     * transient volume that overwrites it (VolumeBackupManagerImpl$36).
     */
    static final void handle_aroundBody44(VolumeBackupManagerImpl ajc$this, APIRevertVolumeFromVolumeBackupMsg msg, JoinPoint jp) {
        APIRevertVolumeFromVolumeBackupEvent evt = new APIRevertVolumeFromVolumeBackupEvent(msg.getId());
        // Every outcome goes through this completion, the early failures below included, and it
        // holds the event.
        VolumeBackupManagerImpl$29 completion = new VolumeBackupManagerImpl$29(ajc$this, msg, new AsyncBackup[0], evt);
        VolumeBackupVO backup = ajc$this.dbf.findByUuid(msg.getUuid(), VolumeBackupVO.class);
        if (backup == null) {
            completion.fail(Platform.err(SysErrors.RESOURCE_NOT_FOUND, "volume backup[uuid:%s] not found", msg.getUuid()));
            return;
        }
        // The API message names no storage, so a Ready copy picked with limit(1) is used.
        VolumeBackupStorageRefVO ref = Q.New(VolumeBackupStorageRefVO.class).eq(VolumeBackupStorageRefVO_.volumeBackupUuid, backup.getUuid())
                .eq(VolumeBackupStorageRefVO_.status, org.fenlario.header.storage.backup.VolumeBackupStatus.Ready).limit(1).find();
        if (ref == null) {
            completion.fail(Platform.operr("volume backup[uuid:%s] has no copy on any backup storage", backup.getUuid()));
            return;
        }
        // Any type other than Root is reverted as a data volume.
        if (backup.getType() != org.fenlario.header.volume.VolumeType.Root) {
            ajc$this.doRevertDataVolume(backup.getUuid(), ref.getBackupStorageUuid(), msg.getSession(), completion);
            return;
        }
        ajc$this.doRevertRootVolume(backup.getUuid(), ref.getBackupStorageUuid(), msg.getSession(), completion);
    }

    private void handle(APIRevertVmFromVmBackupMsg msg) {
        JoinPoint jp = Factory.makeJP(tjp_handleRevertVm, this, this, msg);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VolumeBackupManagerImpl$AjcClosure47(new Object[]{this, msg, jp}), jp);
    }

    /**
     * Reverts each volume of the VM backup group from a backup storage that holds its backup, one
     * after another; the first failure ends it. VolumeBackupManagerImpl$31 then puts back the
     * device addresses archived with the group and publishes the event.
     */
    static final void handle_aroundBody46(VolumeBackupManagerImpl ajc$this, APIRevertVmFromVmBackupMsg msg, JoinPoint jp) {
        APIRevertVmFromVmBackupEvent evt = new APIRevertVmFromVmBackupEvent(msg.getId());
        List<VolumeBackupVO> vos = Q.New(VolumeBackupVO.class).eq(VolumeBackupVO_.groupUuid, msg.getGroupUuid()).list();
        // An empty group is answered at once by publishing the event with an error, and no loop
        // runs.
        if (vos.isEmpty()) {
            evt.setError(Platform.err(SysErrors.RESOURCE_NOT_FOUND, "no volume backup in VM backup[groupUuid:%s]", msg.getGroupUuid()));
            ajc$this.bus.publish(evt);
            return;
        }
        // A storage is chosen for each backup before any revert starts. Backups without a Ready
        // copy get no entry and fail in their own step.
        Map<String, String> bsUuids = new HashMap<>();
        for (VolumeBackupVO vo : vos) {
            VolumeBackupStorageRefVO ref = Q.New(VolumeBackupStorageRefVO.class).eq(VolumeBackupStorageRefVO_.volumeBackupUuid, vo.getUuid())
                    .eq(VolumeBackupStorageRefVO_.status, org.fenlario.header.storage.backup.VolumeBackupStatus.Ready).limit(1).find();
            if (ref != null) {
                bsUuids.put(vo.getUuid(), ref.getBackupStorageUuid());
            }
        }
        ErrorCodeList errList = new ErrorCodeList(new ArrayList<>());
        // VolumeBackupManagerImpl$31 gets msg, errList, the event and the backup list once the
        // loop ends.
        new While<>(vos).each((vo, whileCompletion) -> ajc$this.revertVolumeOfVm(bsUuids, errList, msg, vo, whileCompletion))
                .run(new VolumeBackupManagerImpl$31(ajc$this, msg, new AsyncBackup[0], msg, errList, evt, vos));
    }

    private void revertVolumeOfVm(Map bsUuids, ErrorCodeList errList, APIRevertVmFromVmBackupMsg msg, VolumeBackupVO vo, WhileCompletion whileCompletion) {
        JoinPoint jp = Factory.makeJP(tjp_lambda12, this, this, new Object[]{bsUuids, errList, msg, vo, whileCompletion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VolumeBackupManagerImpl$AjcClosure83(new Object[]{this, bsUuids, errList, msg, vo, whileCompletion, jp}), jp);
    }

    static final void lambda$12_aroundBody82(VolumeBackupManagerImpl ajc$this, Map bsUuids, ErrorCodeList errList, APIRevertVmFromVmBackupMsg msg, VolumeBackupVO vo, WhileCompletion whileCompletion, JoinPoint jp) {
        // VolumeBackupManagerImpl$30 holds whileCompletion and errList, so a step's failure lands
        // in errList.
        Completion completion = new VolumeBackupManagerImpl$30(ajc$this, whileCompletion, new AsyncBackup[0], whileCompletion, errList);
        String bsUuid = (String) bsUuids.get(vo.getUuid());
        // A backup with no storage fails through the same completion as any other revert failure.
        if (bsUuid == null) {
            completion.fail(Platform.operr("volume backup[uuid:%s] has no copy on any backup storage", vo.getUuid()));
        } else if (vo.getType() == org.fenlario.header.volume.VolumeType.Root) {
            ajc$this.doRevertRootVolume(vo.getUuid(), bsUuid, msg.getSession(), completion);
        } else {
            ajc$this.doRevertDataVolume(vo.getUuid(), bsUuid, msg.getSession(), completion);
        }
    }

    private void doRevertDataVolume(String backupUuid, String backupStorageUuid, SessionInventory session, Completion completion) {
        JoinPoint jp = Factory.makeJP(tjp_doRevertDataVolume, this, this, new Object[]{backupUuid, backupStorageUuid, session, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VolumeBackupManagerImpl$AjcClosure53(new Object[]{this, backupUuid, backupStorageUuid, session, completion, jp}), jp);
    }

    static final void doRevertDataVolume_aroundBody52(VolumeBackupManagerImpl ajc$this, String backupUuid, String backupStorageUuid, SessionInventory session, Completion completion, JoinPoint jp) {
        // The volume the backup was taken of. If that volume no longer exists, the revert fails
        // with RESOURCE_NOT_FOUND.
        VolumeVO volumeVO = ajc$this.dbf.findByUuid(volumeOf(backupUuid), VolumeVO.class);
        if (volumeVO == null) {
            completion.fail(Platform.err(SysErrors.RESOURCE_NOT_FOUND, "the volume of volume backup[uuid:%s] not found", backupUuid));
            return;
        }
        // The VolumeBackupManagerImpl$36 step receives both the row and an inventory built from
        // it. Its inner steps pick the host, make the transient volume, sync its size and
        // overwrite.
        FlowChainBuilder.newShareFlowChain()
                .setName(String.format("revert-data-volume-from-backup-%s", backupUuid))
                .then(new VolumeBackupManagerImpl$36(ajc$this, completion, backupUuid, backupStorageUuid, session, volumeVO, VolumeInventory.valueOf(volumeVO)))
                .start();
    }

    private void doRevertRootVolume(String backupUuid, String backupStorageUuid, SessionInventory session, Completion completion) {
        JoinPoint jp = Factory.makeJP(tjp_doRevertRootVolume, this, this, new Object[]{backupUuid, backupStorageUuid, session, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new VolumeBackupManagerImpl$AjcClosure55(new Object[]{this, backupUuid, backupStorageUuid, session, completion, jp}), jp);
    }

    static final void doRevertRootVolume_aroundBody54(VolumeBackupManagerImpl ajc$this, String backupUuid, String backupStorageUuid, SessionInventory session, Completion completion, JoinPoint jp) {
        // No volume row is loaded here. VolumeBackupManagerImpl$37 works from the backup uuid, the
        // storage and the session.
        FlowChainBuilder.newShareFlowChain()
                .setName(String.format("revert-root-volume-from-backup-%s", backupUuid))
                .then(new VolumeBackupManagerImpl$37(ajc$this, completion, backupUuid, backupStorageUuid, session))
                .start();
    }

    /** The root volume template a revert makes from the backup's copy on this backup storage. */
    TemplateCreateStruct createTemplateFromVolumeSnapshot(String backupUuid, String backupStorageUuid, SessionInventory session) {
        // Name and description stay null. The storage and path are then set from the given storage
        // when it holds a copy.
        TemplateCreateStruct struct = fillCreateTemplateStruct(new TemplateCreateStruct(), backupUuid, null, null);
        // refOf ignores status, so a copy on this storage is used even if it is not Ready. If this
        // storage has no copy, the Ready copy picked by fillCreateTemplateStruct stays.
        VolumeBackupStorageRefVO ref = refOf(backupUuid, backupStorageUuid);
        if (ref != null) {
            struct.setBackupStorageUuid(backupStorageUuid);
            struct.setInstallPath(ref.getInstallPath());
        }
        return struct;
    }

    void createImage(TemplateCreateStruct struct, ImageConstant.ImageMediaType type, ReturnValueCompletion completion) {
        // Only forwards to createDataVolumeTemplate with the caller's media type.
        createDataVolumeTemplate(struct, type, completion);
    }

    /** The VM the backup's volume belongs to. */
    String getVmInstanceUuid(String backupUuid) {
        String volumeUuid = volumeOf(backupUuid);
        // Two lookups: from the backup to its volume uuid, then from that volume to its
        // vmInstanceUuid.
        return Q.New(VolumeVO.class).select(VolumeVO_.vmInstanceUuid).eq(ResourceVO_.uuid, volumeUuid).findValue();
    }

    /** Deletes an image without waiting; the completion, if any, hears the outcome. */
    void deleteImageAsync(String imageUuid, Completion completion) {
        ImageDeletionMsg dmsg = new ImageDeletionMsg();
        dmsg.setImageUuid(imageUuid);
        bus.makeLocalServiceId(dmsg, "image");
        // ImageDeleted logs any failure, even when completion is null.
        bus.send(dmsg, new ImageDeleted(imageUuid, completion));
    }

    private class ImageDeleted extends CloudBusCallBack {
        private final String imageUuid;
        private final Completion completion;

        ImageDeleted(String imageUuid, Completion completion) {
            super(completion);
            this.imageUuid = imageUuid;
            this.completion = completion;
        }

        @Override
        public void run(MessageReply reply) {
            if (!reply.isSuccess()) {
                // The warning is logged whether or not a completion is waiting.
                logger.warn(String.format("failed to delete temporary image[uuid:%s]: %s", imageUuid, reply.getError()));
            }
            // A null completion means the caller does not wait, so the log line is the only trace
            // of a failure.
            if (completion == null) {
                return;
            }
            if (reply.isSuccess()) {
                completion.success();
            } else {
                completion.fail(reply.getError());
            }
        }
    }

    /** Deletes the temporary template and reports the volume. */
    private class DataVolumeMade extends CloudBusCallBack {
        private final String imageUuid;
        private final ReturnValueCompletion completion;

        DataVolumeMade(String imageUuid, ReturnValueCompletion completion) {
            super(completion);
            this.imageUuid = imageUuid;
            this.completion = completion;
        }

        @Override
        public void run(MessageReply reply) {
            // The template is deleted before the volume's outcome is checked, so it goes on
            // success and on failure alike.
            ImageDeletionMsg dmsg = new ImageDeletionMsg();
            dmsg.setImageUuid(imageUuid);
            bus.makeLocalServiceId(dmsg, "image");
            // bus.call holds this callback until the image service replies.
            MessageReply dreply = bus.call(dmsg);
            // A failed template deletion is only logged and never fails the volume creation.
            if (!dreply.isSuccess()) {
                logger.warn(String.format("failed to delete temporary image[uuid:%s]: %s", imageUuid, dreply.getError()));
            }
            if (!reply.isSuccess()) {
                completion.fail(reply.getError());
                return;
            }
            // The result is the inventory of the volume that was created.
            completion.success(((CreateDataVolumeFromVolumeTemplateReply) reply.castReply()).getInventory());
        }
    }
}
