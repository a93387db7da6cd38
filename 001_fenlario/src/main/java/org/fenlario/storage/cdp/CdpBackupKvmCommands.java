/*
 * Groups the URL paths and message types for volume mirroring on a KVM agent: starting and
 * cancelling a mirror, querying which volumes are mirrored, reading latency boundaries and
 * querying block job status. Every command extends AgentCommand and every reply extends
 * AgentResponse. All data travels in public fields, and the only logic is one constructor.
 */
package org.fenlario.storage.cdp;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.fenlario.header.HasThreadContext;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.agent.AgentCommand;
import org.fenlario.header.agent.AgentResponse;
import org.fenlario.kvm.VolumeTO;

public class CdpBackupKvmCommands {
    /**
     * The paths are relative strings that begin with a slash and hold no host or port.
     */
    public static final String REST_API_TAKE_VOLUME_MIRROR_PATH = "/vm/volume/takemirror";
    public static final String REST_API_STOP_VOLUME_MIRROR_PATH = "/vm/volume/cancelmirror";
    public static final String REST_API_QUERY_VOLUME_MIRROR_PATH = "/vm/volume/querymirror";
    public static final String REST_API_QUERY_MIRROR_LATENCY_BOUNDARY = "/vm/volume/querylatencyboundary";
    public static final String REST_API_QUERY_BLOCKJOB_STATUS = "/vm/volume/queryblockjobstatus";

    // thread context fields are introduced by HasThreadContextAspect
    public static class TakeVolumeMirrorCmd extends AgentCommand implements HasThreadContext, Serializable {
        public String vmUuid;
        public VolumeTO volume;
        public String mirrorTarget;
        public String mode;
        public String lastMirrorVolume;
        /**
         * Speed is a primitive long, so it is sent as 0 unless the sender sets it.
         */
        public long speed;
    }

    public static class StopVolumeMirrorCmd extends AgentCommand {
        public String vmUuid;
        public VolumeTO volume;
        public boolean force;

        /*
         * 如果为true，则Job完成后，会调用blockjob --pivot命令。
         * */
        public boolean complete;

        /**
         * Setting force to false matches the default a boolean field already holds, and complete
         * is left at its default false, so a plain instance neither forces nor pivots.
         */
        public StopVolumeMirrorCmd() {
            force = false;
        }
    }

    public static class QueryVolumesMirrorCmd extends AgentCommand {
        public String vmUuid;
        /**
         * A primitive flag that is sent as false unless set.
         */
        public boolean stopExtra;
        public List<VolumeTO> volumes;
    }

    public static class QueryVolumesMirrorResponse extends AgentResponse {
        public List<String> mirrorVolumes;
        public List<String> extraMirrorVolumes;
    }

    /**
     * A second reply shape for mirror queries: it carries a finished flag and a per-volume state
     * map instead of the two lists.
     */
    public static class QueryVolumesMirrorRsp extends AgentResponse {
        public boolean mirrorJobFinished;
        // volume uuid -> mirror state ("mirroring" while the volume is mirrored)
        public Map<String, String> mirrorVolumeMap;
    }

    public static class QueryMirrorLatencyBoundaryCmd extends AgentCommand {
        public List<String> vmUuids;
        public long times;

    }

    public static class QueryMirrorLatencyBoundaryResponse extends AgentResponse {
        /**
         * Maximum and minimum values are kept in two maps of the same nested shape with Long
         * leaves, so a lookup needs both the outer and the inner key in each.
         */
        public Map<String, Map<String, Long>> vmCurrentMaxCdpLatencyInfos;
        public Map<String, Map<String, Long>> vmCurrentMinCdpLatencyInfos;
    }

    public static class QueryBlockJobStatusCmd extends AgentCommand {
        public String vmUuid;
    }

    public static class QueryBlockJobStatusResponse extends AgentResponse {
    }
}
