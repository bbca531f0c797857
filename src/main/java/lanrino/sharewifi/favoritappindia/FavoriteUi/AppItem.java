package lanrino.sharewifi.favoritappindia.FavoriteUi;

/**
 * One row of the favourite-apps list: the app's name, the address of its icon and the link that
 * opens it in the store.
 */
public class AppItem {

    private final String appName;
    private final String appIcon;
    private final String appLink;

    public AppItem(String appName, String appIcon, String appLink) {
        this.appName = appName;
        this.appIcon = appIcon;
        this.appLink = appLink;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public String getAppLink() {
        return appLink;
    }
}
