// Stand-in for JPush's Android SDK (cn.jpush.android), written for this app: the answer to
// JPushInterface.setAliasAndTags, given on the main thread. code 0 means the alias and tags were
// set; any other code is a failure (6002 stands for a time-out).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    void gotResult(int code, String alias, Set<String> tags);
}
