/* Stands in for the host server's base of commands sent to an agent. */
package org.fenlario.header.agent;

public class AgentCommand {
}
