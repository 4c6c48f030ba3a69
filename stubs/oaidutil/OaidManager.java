package oaidutil;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the conversion reporting to the phone makers' ad platforms: no network here, so
 * each event is logged under the tag "OaidManager" with the channel and app id it would go to.
 */
public class OaidManager {

    public enum Channel { HUAWEI, OPPO, VIVO }

    private static OaidManager instance;

    public static OaidManager getInstance() {
        if (instance == null) {
            instance = new OaidManager();
        }
        return instance;
    }

    public Channel gamechannel;
    public boolean isNewApi;
    private String appId;

    public void appinit(Context context, String appId, Channel channel, boolean isNewApi) {
        this.appId = appId;
        this.gamechannel = channel;
        this.isNewApi = isNewApi;
        Log.i("OaidManager", "appinit " + channel + " " + appId + " newApi=" + isNewApi);
    }

    public void sendAdAction(String type, Context context) {
        Log.i("OaidManager", "event " + type + " to " + gamechannel + " " + appId);
    }
}
