/*
 * Every public method fills a command object, picks an agent URL path and a response class, and
 * hands them to httpCall. httpCall wraps the command in a KVMHostAsyncHttpCallMsg addressed to the
 * host service that owns the given host uuid, then sends it on the CloudBus. The nested Cmd and
 * Rsp classes are plain public-field carriers, and commands about a LUN extend LunCmd and are
 * filled from a BlockScsiLunVO by fill. Most methods wrap the caller's completion in a callback
 * class before sending, but the four download methods pass it through unchanged. No state is kept
 * between calls; the only instance field is the injected bus.
 */
package org.fenlario.storage.primary.block;

import java.util.List;

import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.host.HostConstant;
import org.fenlario.kvm.KVMHostAsyncHttpCallMsg;
import org.fenlario.kvm.KvmSetupSelfFencerExtensionPoint;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;

/**
 * Sends the block storage commands to the KVM agent of a host: iSCSI login and logout of LUN
 * targets, the heartbeat on the shared heartbeat LUN, LUN rescans and resizes, and the host's
 * initiator name.
 */
@Configurable(preConstruction = true, autowire = org.springframework.beans.factory.annotation.Autowire.BY_TYPE)
public class BlockPrimaryStorageKvmCommandDispatcher {
    static final CLogger logger = Utils.getLogger(BlockPrimaryStorageKvmCommandDispatcher.class);

    /**
     * Each command is sent with one of these paths, which tells the host's agent which handler
     * runs it.
     */
    public static final String CREATE_HEARTBEAT_PATH = "/block/heartbeat/create";
    public static final String DELETE_HEARTBEAT_PATH = "/block/heartbeat/delete";
    public static final String DISCOVER_LUN_PATH = "/block/lun/discover";
    public static final String LOGOUT_TARGET_PATH = "/block/target/logout";
    public static final String RESCAN_LUN_PATH = "/block/lun/rescan";
    public static final String UMOUNT_PATH = "/block/path/umount";
    public static final String MOUNT_PATH = "/block/path/mount";
    public static final String GET_INITIATOR_NAME_PATH = "/block/initiator/get";
    public static final String RESIZE_VOLUME_PATH = "/block/volume/resize";
    public static final String CONVERT_IMAGE_TO_LUN_PATH = "/block/image/convert";
    public static final String PING_AGENT_NO_FAILURE_PATH = "/block/ping";
    public static final String SETUP_SELF_FENCER_PATH = "/block/selffencer/setup";
    public static final String UPLOAD_TO_IMAGESTORE_PATH = "/block/imagestore/upload";
    public static final String DOWNLOAD_FROM_KVM_HOST_PATH = "/block/kvmhost/download";
    public static final String CANCEL_DOWNLOAD_FROM_KVM_HOST_PATH = "/block/kvmhost/download/cancel";
    public static final String GET_DOWNLOAD_FROM_KVM_HOST_PROGRESS_PATH = "/block/kvmhost/download/progress";
    public static final String DOWNLOAD_FROM_NBD_PATH = "/block/nbd/download";

    /**
     * Base of every command; it carries nothing itself, so a command's fields are only those of
     * its subclass.
     */
    public static class AgentCmd {
    }

    /**
     * success starts true, so a response counts as successful unless it is set to false, in which
     * case error holds the message.
     */
    public static class AgentRsp {
        public boolean success = true;
        public String error;
    }

    /**
     * The fields that locate a LUN: its WWN, its iSCSI target and server, and the path where it
     * appears on the host; fill sets all four.
     */
    public static class LunCmd extends AgentCmd {
        public String wwn;
        public String target;
        public String iscsiServer;
        public String installPath;
    }

    /**
     * The heartbeat LUN's location plus the uuid of the storage it belongs to.
     */
    public static class CreateHeartbeatCmd extends LunCmd {
        public String primaryStorageUuid;
    }

    /**
     * Extends AgentCmd rather than LunCmd, so it carries only the storage uuid and no LUN
     * location.
     */
    public static class DeleteHeartbeatCmd extends AgentCmd {
        public String primaryStorageUuid;
    }

    public static class RescanLunCmd extends AgentCmd {
        public String installPath;
    }

    /**
     * Shared by mount and unmount; umountPath sets only mountPath and leaves devicePath null.
     */
    public static class MountPathCmd extends AgentCmd {
        public String devicePath;
        public String mountPath;
    }

    public static class ConvertImageToLunCmd extends AgentCmd {
        public String srcPath;
        public String dstPath;
    }

    /**
     * The heartbeat LUN's location plus the fencer settings that setupSelfFencer copies from
     * KvmSetupSelfFencerParam.
     */
    public static class SetupSelfFencerCmd extends LunCmd {
        public String primaryStorageUuid;
        public long interval;
        public int maxAttempts;
        public long storageCheckerTimeout;
        public String strategy;
    }

    public static class GetInitiatorNameCmd extends AgentCmd {
    }

    /**
     * Carries the host's iSCSI initiator name back.
     */
    public static class GetInitiatorNameRsp extends AgentRsp {
        public String initiatorName;
    }

    public static class ResizeVolumeCmd extends AgentCmd {
        public String installPath;
        public long size;
    }

    public static class ResizeVolumeRsp extends AgentRsp {
        public long size;

        public long getSize() {
            return size;
        }
    }

    public static class PingAgentNoFailureCmd extends AgentCmd {
        public List<String> paths;
    }

    public static class PingAgentNoFailureRsp extends AgentRsp {
    }

    /**
     * Copies the file at hostInstallPath on the host named by hostname onto
     * primaryStorageInstallPath; bandWidth is a string, sent as the caller gives it.
     */
    public static class DownloadBitsFromKvmHostCmd extends AgentCmd {
        public String hostname;
        public String hostInstallPath;
        public String primaryStorageInstallPath;
        public String bandWidth;
    }

    public static class DownloadBitsFromKvmHostRsp extends AgentRsp {
        public String format;
    }

    /**
     * The source is an NBD export URL; the destination and bandwidth work as in the KVM host
     * download.
     */
    public static class DownloadBitsFromNbdCmd extends AgentCmd {
        public String nbdExportUrl;
        public String primaryStorageInstallPath;
        public String bandWidth;
    }

    /**
     * Names the download to cancel by its destination path on the storage.
     */
    public static class CancelDownloadBitsCmd extends AgentCmd {
        public String primaryStorageInstallPath;
    }

    /**
     * Asks about several destination paths at once, while the response carries a single totalSize.
     */
    public static class GetDownloadBitsProgressCmd extends AgentCmd {
        public List<String> volumePaths;
    }

    public static class GetDownloadBitsProgressRsp extends AgentRsp {
        public long totalSize;
    }

    public static class CommitVolumeAsImageRsp extends AgentRsp {
        public String backupStorageInstallPath;
        public long size;
        public long actualSize;
    }

    @Autowired
    protected CloudBus bus;

    /**
     * Both respType and the completion are raw types, and respType is handed to the reply
     * callback, so each caller must pass the class that matches its path, e.g. GetInitiatorNameRsp
     * for GET_INITIATOR_NAME_PATH.
     */
    private void httpCall(String hostUuid, String path, AgentCmd cmd, Class respType, ReturnValueCompletion completion) {
        KVMHostAsyncHttpCallMsg msg = new KVMHostAsyncHttpCallMsg();
        msg.setHostUuid(hostUuid);
        msg.setPath(path);
        msg.setCommand(cmd);
        // Sets the target service id from the host uuid, so the message reaches the host service
        // instance responsible for this host.
        bus.makeTargetServiceIdByResourceUuid(msg, HostConstant.SERVICE_ID, hostUuid);
        // The reply goes to a callback built with the caller's completion and respType; the caller
        // learns the result only through that callback.
        bus.send(msg, new BlockPrimaryStorageKvmCommandDispatcher$1(this, completion, new AsyncBackup[0], completion, respType));
    }

    /**
     * Copies the WWN, target and install path from the LUN record; the iSCSI server comes from the
     * caller, not from the record.
     */
    private static void fill(LunCmd cmd, BlockScsiLunVO lun, String iscsiServer) {
        cmd.wwn = lun.getWwn();
        cmd.target = lun.getTarget();
        cmd.iscsiServer = iscsiServer;
        cmd.installPath = lun.getInstallPath();
    }

    /** Logs the host in to the heartbeat LUN and starts its heartbeat there. */
    public void createHeartbeat(String hostUuid, BlockScsiLunVO heartbeatLun, String iscsiServer, Completion completion) {
        CreateHeartbeatCmd cmd = new CreateHeartbeatCmd();
        fill(cmd, heartbeatLun, iscsiServer);
        // Here the storage uuid comes from the LUN record, whereas setupSelfFencer takes it from
        // its param.
        cmd.primaryStorageUuid = heartbeatLun.getPrimaryStorageUuid();
        httpCall(hostUuid, CREATE_HEARTBEAT_PATH, cmd, AgentRsp.class, new BlockPrimaryStorageKvmCommandDispatcher$2(this, completion, new AsyncBackup[0], completion));
    }

    public void deleteHeartbeat(String hostUuid, String primaryStorageUuid, Completion completion) {
        DeleteHeartbeatCmd cmd = new DeleteHeartbeatCmd();
        cmd.primaryStorageUuid = primaryStorageUuid;
        httpCall(hostUuid, DELETE_HEARTBEAT_PATH, cmd, AgentRsp.class, new BlockPrimaryStorageKvmCommandDispatcher$3(this, completion, new AsyncBackup[0], completion));
    }

    /** Logs the host in to the LUN's target, so the LUN shows up at its install path. */
    public void discoverLun(String hostUuid, BlockScsiLunVO lun, String iscsiServer, Completion completion) {
        LunCmd cmd = new LunCmd();
        fill(cmd, lun, iscsiServer);
        httpCall(hostUuid, DISCOVER_LUN_PATH, cmd, AgentRsp.class, new BlockPrimaryStorageKvmCommandDispatcher$4(this, completion, new AsyncBackup[0], completion));
    }

    /**
     * Sends the same LUN fields as discoverLun, but to the logout path.
     */
    public void logoutTarget(String hostUuid, BlockScsiLunVO lun, String iscsiServer, Completion completion) {
        LunCmd cmd = new LunCmd();
        fill(cmd, lun, iscsiServer);
        httpCall(hostUuid, LOGOUT_TARGET_PATH, cmd, AgentRsp.class, new BlockPrimaryStorageKvmCommandDispatcher$5(this, completion, new AsyncBackup[0], completion));
    }

    /**
     * Takes the mount path before the host uuid, unlike most methods here; only mountPath is set
     * on the command.
     */
    public void umountPath(String mountPath, String hostUuid, Completion completion) {
        MountPathCmd cmd = new MountPathCmd();
        cmd.mountPath = mountPath;
        httpCall(hostUuid, UMOUNT_PATH, cmd, AgentRsp.class, new BlockPrimaryStorageKvmCommandDispatcher$6(this, completion, new AsyncBackup[0], completion));
    }

    /** Makes the host re-read the LUN at the install path, after its size or content changed. */
    public void rescanLun(String hostUuid, String installPath, Completion completion) {
        RescanLunCmd cmd = new RescanLunCmd();
        cmd.installPath = installPath;
        // The callback also receives installPath besides the completion.
        httpCall(hostUuid, RESCAN_LUN_PATH, cmd, AgentRsp.class, new BlockPrimaryStorageKvmCommandDispatcher$7(this, completion, new AsyncBackup[0], installPath, completion));
    }

    /**
     * The command has no fields; GetInitiatorNameRsp is the class given for the reply, and the
     * name reaches the caller as a String.
     */
    public void getInitiatorName(String hostUuid, ReturnValueCompletion<String> completion) {
        httpCall(hostUuid, GET_INITIATOR_NAME_PATH, new GetInitiatorNameCmd(), GetInitiatorNameRsp.class, new BlockPrimaryStorageKvmCommandDispatcher$8(this, completion, new AsyncBackup[0], completion));
    }

    /**
     * Arguments come as device path, mount path, then host uuid; both paths go on the same
     * MountPathCmd that umountPath uses.
     */
    public void mountTempImageCacheLun(String devicePath, String mountPath, String hostUuid, Completion completion) {
        MountPathCmd cmd = new MountPathCmd();
        cmd.devicePath = devicePath;
        cmd.mountPath = mountPath;
        httpCall(hostUuid, MOUNT_PATH, cmd, AgentRsp.class, new BlockPrimaryStorageKvmCommandDispatcher$10(this, completion, new AsyncBackup[0], completion));
    }

    public void resizeVolume(String hostUuid, BlockScsiLunVO lun, ReturnValueCompletion<ResizeVolumeRsp> completion) {
        ResizeVolumeCmd cmd = new ResizeVolumeCmd();
        cmd.installPath = lun.getInstallPath();
        // The size is read from the LUN record, so the record must already hold the new size when
        // this is called.
        cmd.size = lun.getSize();
        // The callback receives the LUN record as well as the completion.
        httpCall(hostUuid, RESIZE_VOLUME_PATH, cmd, ResizeVolumeRsp.class, new BlockPrimaryStorageKvmCommandDispatcher$11(this, completion, new AsyncBackup[0], lun, completion));
    }

    /**
     * The host uuid comes last; srcPath and dstPath are sent exactly as given.
     */
    public void convertImageToLun(String srcPath, String dstPath, String hostUuid, Completion completion) {
        ConvertImageToLunCmd cmd = new ConvertImageToLunCmd();
        cmd.srcPath = srcPath;
        cmd.dstPath = dstPath;
        httpCall(hostUuid, CONVERT_IMAGE_TO_LUN_PATH, cmd, AgentRsp.class, new BlockPrimaryStorageKvmCommandDispatcher$12(this, completion, new AsyncBackup[0], completion));
    }

    /** Succeeds when the agent answers and every path is present on the host. */
    public void pingAgentNoFailure(String hostUuid, List<String> paths, ReturnValueCompletion<PingAgentNoFailureRsp> completion) {
        PingAgentNoFailureCmd cmd = new PingAgentNoFailureCmd();
        // The caller's list object itself is set on the command, so changing it before the command
        // is sent changes what is sent.
        cmd.paths = paths;
        httpCall(hostUuid, PING_AGENT_NO_FAILURE_PATH, cmd, PingAgentNoFailureRsp.class, new BlockPrimaryStorageKvmCommandDispatcher$14(this, completion, new AsyncBackup[0], completion));
    }

    /** Makes the host fence itself when its heartbeat on the storage's heartbeat LUN stops. */
    public void setupSelfFencer(KvmSetupSelfFencerExtensionPoint.KvmSetupSelfFencerParam param, BlockScsiLunVO heartbeatLun, String iscsiServer, Completion completion) {
        SetupSelfFencerCmd cmd = new SetupSelfFencerCmd();
        fill(cmd, heartbeatLun, iscsiServer);
        // Both the target host uuid and the storage uuid come from param, not from the heartbeat
        // LUN.
        cmd.primaryStorageUuid = param.getPrimaryStorage().getUuid();
        cmd.interval = param.getInterval();
        cmd.maxAttempts = param.getMaxAttempts();
        cmd.storageCheckerTimeout = param.getStorageCheckerTimeout();
        cmd.strategy = param.getStrategy();
        httpCall(param.getHostUuid(), SETUP_SELF_FENCER_PATH, cmd, AgentRsp.class, new BlockPrimaryStorageKvmCommandDispatcher$13(this, completion, new AsyncBackup[0], completion));
    }

    /** The host pushes the bits of a LUN (or a file) to the image store. */
    public void uploadToImageStore(String hostUuid, ImageStoreBackupStorageBlockKvmUploader.UploadToImageStoreCmd cmd, ReturnValueCompletion<ImageStoreBackupStorageBlockKvmUploader.UploadToImageStoreResponse> completion) {
        // The caller builds the command; this method only chooses the path and the response class.
        httpCall(hostUuid, UPLOAD_TO_IMAGESTORE_PATH, cmd, ImageStoreBackupStorageBlockKvmUploader.UploadToImageStoreResponse.class, new BlockPrimaryStorageKvmCommandDispatcher$15(this, completion, new AsyncBackup[0], completion));
    }

    /** The host copies a file of another KVM host onto a LUN it sees. */
    public void downloadBitsFromKvmHost(String hostUuid, DownloadBitsFromKvmHostCmd cmd, ReturnValueCompletion<DownloadBitsFromKvmHostRsp> completion) {
        // No wrapping callback here: the caller's completion goes straight to httpCall.
        httpCall(hostUuid, DOWNLOAD_FROM_KVM_HOST_PATH, cmd, DownloadBitsFromKvmHostRsp.class, completion);
    }

    /** The host copies the bits of an NBD export onto a LUN it sees. */
    public void downloadBitsFromNbd(String hostUuid, DownloadBitsFromNbdCmd cmd, ReturnValueCompletion<AgentRsp> completion) {
        httpCall(hostUuid, DOWNLOAD_FROM_NBD_PATH, cmd, AgentRsp.class, completion);
    }

    public void cancelDownloadBits(String hostUuid, CancelDownloadBitsCmd cmd, ReturnValueCompletion<AgentRsp> completion) {
        // Uses the cancel path under /block/kvmhost/download, the same prefix as the KVM host
        // download.
        httpCall(hostUuid, CANCEL_DOWNLOAD_FROM_KVM_HOST_PATH, cmd, AgentRsp.class, completion);
    }

    public void getDownloadBitsProgress(String hostUuid, GetDownloadBitsProgressCmd cmd, ReturnValueCompletion<GetDownloadBitsProgressRsp> completion) {
        // The progress path also sits under /block/kvmhost/download.
        httpCall(hostUuid, GET_DOWNLOAD_FROM_KVM_HOST_PROGRESS_PATH, cmd, GetDownloadBitsProgressRsp.class, completion);
    }
}
