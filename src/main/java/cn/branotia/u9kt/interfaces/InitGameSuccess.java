/*
 * Called by InitRequestCallback on a successful initialization reply; failures never reach it.
 */
package cn.branotia.u9kt.interfaces;

public interface InitGameSuccess {

    void initGameSuccess();
}
