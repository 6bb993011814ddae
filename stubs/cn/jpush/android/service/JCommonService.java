// Stand-in for JPush's Android SDK (cn.jpush.android), written for this app: the service the app
// subclasses and declares in its manifest. It only has to exist; it does no work and allows no
// binding.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
