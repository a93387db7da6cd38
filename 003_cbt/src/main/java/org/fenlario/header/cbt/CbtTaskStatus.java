/*
 * The states a CBT task can be in, stored by name in CbtTaskVO.
 */
package org.fenlario.header.cbt;

public enum CbtTaskStatus {
    Created,
    Running,
    Stopped,
    Failed
}
