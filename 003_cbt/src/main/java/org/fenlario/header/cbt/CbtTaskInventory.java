/*
 * Read-only view of a CbtTaskVO built by valueOf, with the status turned into its name.
 */
package org.fenlario.header.cbt;

import java.io.Serializable;
import java.sql.Timestamp;

public class CbtTaskInventory implements Serializable {
    private String uuid;
    private String name;
    private String description;
    private String status;
    private Timestamp createDate;
    private Timestamp lastOpDate;

    public static CbtTaskInventory valueOf(CbtTaskVO vo) {
        CbtTaskInventory inv = new CbtTaskInventory();
        inv.uuid = vo.getUuid();
        inv.name = vo.getName();
        inv.description = vo.getDescription();
        // A null status stays null instead of becoming the string "null", and any other status
        // becomes its enum constant name, for example "Running".
        inv.status = vo.getStatus() == null ? null : vo.getStatus().toString();
        inv.createDate = vo.getCreateDate();
        inv.lastOpDate = vo.getLastOpDate();
        return inv;
    }

    public String getUuid() { return uuid; }
    public String getName() { return name; }
    public String getDescription() { return description; }
    public String getStatus() { return status; }
    public Timestamp getCreateDate() { return createDate; }
    public Timestamp getLastOpDate() { return lastOpDate; }
}
