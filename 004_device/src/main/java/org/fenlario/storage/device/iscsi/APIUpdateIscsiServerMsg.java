/*
 * API request to change an existing iSCSI server, chosen by uuid, giving a new name and CHAP user
 * name and password. It has no IP address or port fields, so it carries no new values for them.
 */
package org.fenlario.storage.device.iscsi;

import org.fenlario.header.message.APIMessage;

public class APIUpdateIscsiServerMsg extends APIMessage {
    private String uuid;

    private String name;

    private String chapUserName;

    private String chapUserPassword;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getChapUserName() {
        return chapUserName;
    }

    public void setChapUserName(String chapUserName) {
        this.chapUserName = chapUserName;
    }

    public String getChapUserPassword() {
        return chapUserPassword;
    }

    public void setChapUserPassword(String chapUserPassword) {
        this.chapUserPassword = chapUserPassword;
    }
}
