/*
 * Plain holder for three string settings, with no behavior.
 */
package cn.branotia.u9kt.model;

public class AppConfig {
    public String userId, sourceId, version;
}
