// Stand-in for JPush's Android SDK (cn.jpush.android), written for this app: the notification a
// "notification opened" event refers to. The app only passes it on and reads none of its content,
// so it carries none.
package cn.jpush.android.api;

public class NotificationMessage {
}
