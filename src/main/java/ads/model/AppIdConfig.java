/*
 * A one-field bean; AdManager's init methods hand its app id to AdNetwork.init.
 */
package ads.model;

/**
 * The app id that an ad network is initialised with.
 */
public class AppIdConfig {

    private String appId;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
