/*
 * Generic task type whose subclasses compute a T in run.
 */
package cn.branotia.sdk.base;

/**
 * 加载任务：run在调用者的线程上完成工作并返回结果
 */
public abstract class BaseTask<T> {

    protected abstract T run();
}
