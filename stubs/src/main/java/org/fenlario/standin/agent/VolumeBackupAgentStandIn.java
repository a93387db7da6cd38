/* Stands in for the KVM host agent's volume backup calls (part 002): a backup of a running VM's
 * volume, or of all its volumes at one point in time, written to the NBD images the image store
 * exported (or to files in the upload workspace).
 * Its model: the dirty bitmap each volume carries since its last backup. A backup is incremental
 * on top of the last one when the caller names that bitmap and asks for no full backup.
 * Also the image store's backup metadata file (part 002): per image store, one line a backup,
 * merged, deleted by backup uuid and read back. */
package org.fenlario.standin.agent;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.fenlario.standin.AgentStandIn;
import org.fenlario.standin.Output;

public class VolumeBackupAgentStandIn {
    private final Map<String, String> bitmaps = new HashMap<>();
    private final Map<String, Integer> backups = new HashMap<>();
    /** The answer given to each command: a caller that reads the response again gets the same one. */
    private final Map<Object, String[]> answered = new java.util.WeakHashMap<>();
    private final Map<Object, java.util.List<Map<String, Object>>> answeredVm = new java.util.WeakHashMap<>();

    public VolumeBackupAgentStandIn() {
        AgentStandIn.on("/volumebackup/takebackup", this::takeBackup);
        AgentStandIn.on("/volumebackup/takebackups", this::takeBackups);
        AgentStandIn.on("/imagestore/backup/metadata/merge", this::mergeMetadata);
        AgentStandIn.on("/imagestore/backup/metadata/delete", this::deleteMetadata);
        AgentStandIn.on("/imagestore/backup/metadata/get", this::getMetadata);
        AgentStandIn.on("/volumebackup/jobs/cancel", this::cancelJobs);
    }

    @org.springframework.beans.factory.annotation.Autowired
    private org.fenlario.core.db.DatabaseFacade dbf;

    /**
     * A backup here ends before its call answers, so no job is left to stop: the call only checks
     * that the VM runs on this host and, when one is named, that the volume is the VM's.
     */
    private void cancelJobs(String host, Object cmd, Object rsp) {
        JsonObject c = Output.gson().toJsonTree(cmd).getAsJsonObject();
        String vmUuid = str(c, "vmUuid");
        String volumeUuid = str(c, "volumeUuid");
        org.fenlario.header.vm.VmInstanceVO vm = vmUuid == null ? null : dbf.findByUuid(vmUuid, org.fenlario.header.vm.VmInstanceVO.class);
        org.fenlario.header.volume.VolumeVO vol = volumeUuid == null ? null : dbf.findByUuid(volumeUuid, org.fenlario.header.volume.VolumeVO.class);
        String error = vm == null || !host.equals(vm.getHostUuid()) ? String.format("vm[uuid:%s] is not on host[uuid:%s]", vmUuid, host)
                : volumeUuid != null && (vol == null || !vmUuid.equals(vol.getVmInstanceUuid()))
                ? String.format("volume[uuid:%s] is not a volume of vm[uuid:%s]", volumeUuid, vmUuid) : null;
        if (error != null) {
            AgentStandIn.setField(rsp, "success", false);
            AgentStandIn.setField(rsp, "error", error);
        }
    }

    /** Each image store's metadata file: backup uuid to its line. */
    private final Map<String, Map<String, String>> metadataFiles = new HashMap<>();

    private Map<String, String> metadataFile(JsonObject c) {
        return metadataFiles.computeIfAbsent(str(c, "backupStorageUuid"), k -> new java.util.LinkedHashMap<>());
    }

    private synchronized void mergeMetadata(String target, Object cmd, Object rsp) {
        JsonObject c = Output.gson().toJsonTree(cmd).getAsJsonObject();
        for (JsonElement e : c.getAsJsonArray("metadata")) {
            String line = e.getAsString();
            metadataFile(c).put(str(com.google.gson.JsonParser.parseString(line).getAsJsonObject().getAsJsonObject("backup"), "uuid"), line);
        }
    }

    private synchronized void deleteMetadata(String target, Object cmd, Object rsp) {
        JsonObject c = Output.gson().toJsonTree(cmd).getAsJsonObject();
        c.getAsJsonArray("backupUuids").forEach(e -> metadataFile(c).remove(e.getAsString()));
    }

    private synchronized void getMetadata(String target, Object cmd, Object rsp) {
        JsonObject c = Output.gson().toJsonTree(cmd).getAsJsonObject();
        AgentStandIn.setField(rsp, "metadata", String.join("\n", metadataFile(c).values()));
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private synchronized void takeBackup(String target, Object cmd, Object rsp) {
        String[] a = answered.get(cmd);
        if (a == null) {
            a = backUp(cmd);
            answered.put(cmd, a);
        }
        AgentStandIn.setField(rsp, "backupFile", a[0]);
        AgentStandIn.setField(rsp, "parentInstallPath", a[1]);
        AgentStandIn.setField(rsp, "bitmap", a[2]);
    }

    /** All volumes of a VM at one point in time: one backup info per volume, by device id. */
    private synchronized void takeBackups(String target, Object cmd, Object rsp) {
        java.util.List<Map<String, Object>> infos = answeredVm.get(cmd);
        if (infos == null) {
            infos = new java.util.ArrayList<>();
            JsonObject c = Output.gson().toJsonTree(cmd).getAsJsonObject();
            java.util.List<String> paths = new java.util.ArrayList<>();
            if (c.has("backupPaths")) {
                c.getAsJsonArray("backupPaths").forEach(p -> paths.add(p.getAsString()));
            }
            // the export paths follow the command's volumes, which the backup infos need not follow
            java.util.List<String> volumes = new java.util.ArrayList<>();
            c.getAsJsonArray("volumes").forEach(v -> volumes.add(str(v.getAsJsonObject(), "volumeUuid")));
            for (JsonElement e : c.getAsJsonArray("backupInfos")) {
                JsonObject bi = e.getAsJsonObject();
                int i = volumes.indexOf(str(bi, "volumeUuid"));
                String[] a = backUp(str(bi, "volumeUuid"), str(bi, "lastBackup"), str(bi, "bitmap"), str(c, "mode"),
                        i < paths.size() ? paths.get(i) : null, str(c, "uploadDir"));
                Map<String, Object> info = new HashMap<>();
                info.put("deviceId", bi.get("deviceId").getAsInt());
                info.put("backupFile", a[0]);
                info.put("parentInstallPath", a[1]);
                info.put("bitmap", a[2]);
                infos.add(info);
            }
            answeredVm.put(cmd, infos);
        }
        java.lang.reflect.Type t = new com.google.gson.reflect.TypeToken<java.util.List<Object>>() {}.getType();
        for (java.lang.reflect.Field f : rsp.getClass().getDeclaredFields()) {
            if (f.getName().equals("backupInfos")) {
                t = f.getGenericType();
            }
        }
        AgentStandIn.setField(rsp, "backupInfos", Output.gson().fromJson(Output.gson().toJson(infos), t));
    }

    /** Backup file, parent install path (null for a full backup) and the volume's new bitmap. */
    private String[] backUp(Object cmd) {
        JsonObject c = Output.gson().toJsonTree(cmd).getAsJsonObject();
        return backUp(str(c.getAsJsonObject("volume"), "volumeUuid"), str(c, "lastBackup"), str(c, "bitmap"), str(c, "mode"),
                str(c, "backupPath"), str(c, "uploadDir"));
    }

    private String[] backUp(String volumeUuid, String lastBackup, String bitmap, String mode, String backupPath, String uploadDir) {
        boolean incremental = !"full".equals(mode) && lastBackup != null
                && bitmap != null && bitmap.equals(bitmaps.get(volumeUuid));
        int n = backups.merge(volumeUuid, 1, Integer::sum);
        String newBitmap = String.format("backup-%s-%d", volumeUuid, n);
        bitmaps.put(volumeUuid, newBitmap);
        return new String[]{backupPath != null ? backupPath : String.format("%s/%s-%d.qcow2", uploadDir, volumeUuid, n),
                incremental ? lastBackup : null, newBitmap};
    }
}
