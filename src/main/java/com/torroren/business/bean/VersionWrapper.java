/*
 * Wraps a single VersionInfo under the version field.
 */
package com.torroren.business.bean;

public class VersionWrapper {
    public VersionInfo version;
}
