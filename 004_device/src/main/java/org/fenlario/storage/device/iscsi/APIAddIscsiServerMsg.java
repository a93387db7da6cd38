/*
 * API request to register an iSCSI server, giving its name, IP address, port and CHAP user name
 * and password. The class has only plain setters and runs no checks.
 */
package org.fenlario.storage.device.iscsi;

import org.fenlario.header.message.APIMessage;

public class APIAddIscsiServerMsg extends APIMessage {
    private String name;

    private String ip;

    /**
     * Boxed Integer, so a request may leave the port null, unlike the primitive int port column of
     * IscsiServerVO.
     */
    private Integer port;

    private String chapUserName;

    private String chapUserPassword;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public Integer getPort() {
        return port;
    }

    public void setPort(Integer port) {
        this.port = port;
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
