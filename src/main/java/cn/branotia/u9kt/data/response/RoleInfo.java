/*
 * role_id is a boxed Long, so an unset value is null rather than 0.
 */
package cn.branotia.u9kt.data.response;

public class RoleInfo {
    public Long role_id;
}
