/*
 * Defines the URL paths and message types for a CDP backup server agent: exporting volumes over
 * NBD, running and stopping CDP tasks, reading storage usage, and listing, exporting, protecting,
 * mounting and merging recovery points. Commands extend AgentCommand and replies extend
 * AgentResponse. Most of them carry public fields, while the recovery point replies keep private
 * fields behind getters and setters. Several commands share the VmCdpOpCmd base and add nothing to
 * it, so their bodies are identical and only the type tells them apart.
 */
package org.fenlario.storage.cdp;

import java.util.List;
import java.util.Map;

import org.fenlario.header.agent.AgentCommand;
import org.fenlario.header.agent.AgentResponse;
import org.fenlario.header.storage.cdp.RecoveryPoint;

public class CdpBackupServerCommands {
    public static final String REST_API_ADD_VOLUMES_TO_NBD_SERVER_PATH = "/cdp/addvolumes";
    public static final String REST_API_DELETE_VOLUMES_FROM_NBD_SERVER_PATH = "/cdp/delvolumes";
    public static final String REST_API_RUN_CDP_TASK_WITH_POLICY_PATH = "/cdp/runcdp";
    public static final String REST_API_LIST_CDP_PATH = "/cdp/listcdp";
    public static final String REST_API_PREPARE_CDP_PATH = "/cdp/preparecdp";
    public static final String REST_API_DESTROY_CDP_PATH = "/cdp/destroycdp";
    public static final String REST_API_DEL_CDP_DATA_PATH = "/cdp/removestorage";
    public static final String REST_API_STOP_CDP_PATH = "/cdp/stopcdp";
    public static final String REST_API_GET_CDP_STORAGE_USAGE_PATH = "/cdp/storageusage";

    public static final String REST_API_EXPORT_RECOVERY_POINTS_PATH = "/cdp/exportrp";
    public static final String REST_API_UNEXPORT_RECOVERY_POINTS_PATH = "/cdp/unexportrp";
    public static final String REST_API_QUERY_RECOVERY_POINTS_PATH = "/cdp/queryrp";
    public static final String REST_API_DESCRIBE_RECOVERY_POINT_PATH = "/cdp/getrpinfo";
    public static final String REST_API_MERGE_DATA_PATH = "/cdp/mergedata";
    public static final String REST_API_PROTECT_RECOVERY_POINTS_PATH = "/cdp/protectrp";
    public static final String REST_API_UNPROTECT_RECOVERY_POINTS_PATH = "/cdp/unprotectrp";
    public static final String REST_API_QUERY_PROTECTED_RECOVERY_POINTS_PATH = "/cdp/queryprotectedrp";

    public static final String REST_API_MOUNT_RECOVERY_POINTS_PATH = "/cdp/mountrp";
    public static final String REST_API_UNMOUNT_RECOVERY_POINTS_PATH = "/cdp/unmountrp";

    public static class AddVolumesToStartNbdServerCmd extends AgentCommand {
        public String vmUuid;
        public List<CdpVolumesProperty> volumes;
    }

    /**
     * Base reply for the NBD volume calls, extended by the export, add and delete replies. The
     * port is a boxed Integer, so it stays null when a reply leaves it out.
     */
    public static class NbdVolumesRsp extends AgentResponse {
        public Integer nbdPort;
        // device -> cdp volume
        public Map<String, String> nbdVols;
    }

    /**
     * Adds per-device sizes and a string metadata map to the inherited port and device map.
     */
    public static class ExportVolumesRsp extends NbdVolumesRsp {
        public Map<String, Long> nbdSizes;
        public Map<String, String> metadata;
    }

    /**
     * Adds per-volume mirror modes and two ordered lists of names to the inherited port and device
     * map.
     */
    public static class AddVolumesToStartNbdServerRsp extends NbdVolumesRsp {
        public Map<String, String> mirrorModes;
        public List<String> deviceList;
        public List<String> exportList;
    }

    /**
     * Adds no fields, so the inherited port and device map make up the whole reply.
     */
    public static class DeleteVolumesFromNbdServerRsp extends NbdVolumesRsp {
    }

    public static class DeleteVolumesFromNbdServerCmd extends AgentCommand {
        public String vmUuid;
        public List<CdpVolumesProperty> volumes;
    }

    public static class MergeDataOnBackupStorageCmd extends AgentCommand{
        public boolean forceMerge;
    }

    public static class ListCdpTasksRsp extends AgentResponse {
        public List<CdpTaskInfo> cdpTasks;
    }

    public static class RunCdpTaskWithPolicyCmd extends AgentCommand {
        public String vmUuid;
        /**
         * The interval and retention fields are boxed Integers, so any of them can be null when
         * unset. backupBandwidth is a primitive instead and reads 0.
         */
        public Integer rpInterval;
        public Integer retentionTime;
        public Integer hourlyRetentionTime;
        public Integer dailyRetentionTime;
        public Integer fullBackupInterval;
        public Integer externalSnapshotInterval;
        // NOTE: kbps
        public long backupBandwidth;
    }

    /**
     * Base for commands that need only a VM uuid; none of the five subclasses below adds a field.
     */
    public static class VmCdpOpCmd extends AgentCommand {
        public String vmUuid;
    }

    public static class PrepareCdpCmd extends VmCdpOpCmd {

    }

    public static class DestroyCdpCmd extends VmCdpOpCmd {

    }

    public static class StopCdpCmd extends VmCdpOpCmd {
    }


    public static class RmCdpDataCmd extends VmCdpOpCmd {

    }

    public static class GetCdpStorageCmd extends VmCdpOpCmd {

    }

    /**
     * Both fields are boxed, so a missing usage or status reads as null rather than 0.
     */
    public static class GetCdpStorageResponse extends AgentResponse {
        public Long storageUsage;
        public String cdpStatus;
    }

    public static class GetRecoveryPointDetailsCmd extends AgentCommand {
        public String vmUuid;
        /**
         * The group id is a primitive long, so an id that is never set is sent as 0.
         */
        public long grpId;
    }

    public static class GetRecoveryPointDetailsResponse extends AgentResponse {
        /**
         * Each size map holds Long values, and ts stays a string that nothing here parses.
         */
        private Map<String, Long> realSizes;
        private Map<String, Long> virtualSizes;
        private String ts;

        public Map<String, Long> getRealSizes() {
            return realSizes;
        }

        public void setRealSizes(Map<String, Long> realSizes) {
            this.realSizes = realSizes;
        }

        public Map<String, Long> getVirtualSizes() {
            return virtualSizes;
        }

        public void setVirtualSizes(Map<String, Long> virtualSizes) {
            this.virtualSizes = virtualSizes;
        }

        public String getTs() {
            return ts;
        }

        public void setTs(String ts) {
            this.ts = ts;
        }
    }

    public static class GetRecoveryPointCmd extends AgentCommand {
        public String vmUuid;
        /**
         * The time bounds and the scale travel as strings, and nothing here parses or checks them.
         */
        public String beginTime;
        public String endTime;
        public String scale;
    }

    public static class GetRecoveryPointResponse extends AgentResponse {
        private List<RecoveryPoint> nbdRp;

        public List<RecoveryPoint> getNbdRp() {
            return nbdRp;
        }

        public void setNbdRp(List<RecoveryPoint> nbdRp) {
            this.nbdRp = nbdRp;
        }
    }

    /**
     * One shape for calls on a single recovery point group. Besides the VM and group id it carries
     * an https flag and a description, which stay false and null when unset.
     */
    public static class RecoveryPointCmd extends AgentCommand {
        public String vmUuid;
        public long grpId;
        public boolean https;
        public String desc;
    }

    public static class MountRecoveryPointResponse extends AgentResponse {
        private String fsUrl;
        /**
         * Defaults to 8002, the same number as the default agent port property, and keeps that
         * value unless it is set.
         */
        private long fsPort = 8002;
        private Map<String, String> failedVolumes;

        public String getFsUrl() {
            return fsUrl;
        }

        public void setFsUrl(String fsUrl) {
            this.fsUrl = fsUrl;
        }

        public long getFsPort() {
            return fsPort;
        }

        public void setFsPort(long fsPort) {
            this.fsPort = fsPort;
        }

        public Map<String, String> getFailedVolumes() {
            return failedVolumes;
        }

        public void setFailedVolumes(Map<String, String> failedVolumes) {
            this.failedVolumes = failedVolumes;
        }
    }


}
