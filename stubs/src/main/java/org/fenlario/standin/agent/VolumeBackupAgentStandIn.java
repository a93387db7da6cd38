/* Stands in for the KVM host agent's volume backup calls (part 002): a backup of a running VM's
 * volume, written to the NBD image the image store exported (or a file in the upload workspace).
 * Its model: the dirty bitmap each volume carries since its last backup. A backup is incremental
 * on top of the last one when the caller names that bitmap and asks for no full backup. */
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

    public VolumeBackupAgentStandIn() {
        AgentStandIn.on("/volumebackup/takebackup", this::takeBackup);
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

    /** Backup file, parent install path (null for a full backup) and the volume's new bitmap. */
    private String[] backUp(Object cmd) {
        JsonObject c = Output.gson().toJsonTree(cmd).getAsJsonObject();
        String volumeUuid = str(c.getAsJsonObject("volume"), "volumeUuid");
        String lastBackup = str(c, "lastBackup");
        String bitmap = str(c, "bitmap");
        boolean incremental = !"full".equals(str(c, "mode")) && lastBackup != null
                && bitmap != null && bitmap.equals(bitmaps.get(volumeUuid));
        int n = backups.merge(volumeUuid, 1, Integer::sum);
        String newBitmap = String.format("backup-%s-%d", volumeUuid, n);
        bitmaps.put(volumeUuid, newBitmap);
        String backupPath = str(c, "backupPath");
        return new String[]{backupPath != null ? backupPath : String.format("%s/%s-%d.qcow2", str(c, "uploadDir"), volumeUuid, n),
                incremental ? lastBackup : null, newBitmap};
    }
}
