/*
 * Callbacks that a permission request uses to dial, or to explain a missing permission.
 */
package app.call;

public interface PhoneCallHandler {

    /** 拨打电话 */
    void dial();

    /** 显示申请权限对话框 */
    boolean showPermissionDialog();

    void reset();

}
