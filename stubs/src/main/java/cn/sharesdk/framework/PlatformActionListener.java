/* Stand-in for ShareSDK (cn.sharesdk), not served by Maven Central: only the members this app calls. */
package cn.sharesdk.framework;

/** Outcome of an action on a platform. The app only declares a field of this type (MyAdapter). */
public interface PlatformActionListener {
}
