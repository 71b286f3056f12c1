/*
 * LoadingActivity calls loadingFinish just before it finishes itself after its delay.
 */
package cn.branotia.u9kt.interfaces;

public interface LoadingFinishListen {

    void loadingFinish();
}
