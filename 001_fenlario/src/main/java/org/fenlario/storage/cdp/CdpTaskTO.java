/*
 * Wraps a list of CdpVolumeMap entries, null until set, with no other state.
 */
package org.fenlario.storage.cdp;

import java.util.List;

public class CdpTaskTO {

    private List<CdpVolumeMap> tasks;

    public List<CdpVolumeMap> getTasks() {
        return tasks;
    }

    public void setTasks(List<CdpVolumeMap> tasks) {
        this.tasks = tasks;
    }
}
