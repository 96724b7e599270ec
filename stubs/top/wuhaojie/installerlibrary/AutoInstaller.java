/*
 * Stand-in for AutoInstaller (installs an APK, not served): the app only declares a field of this
 * type and installs through its own ACTION_VIEW intent, so the type has no members.
 */
package top.wuhaojie.installerlibrary;

public class AutoInstaller {
}
