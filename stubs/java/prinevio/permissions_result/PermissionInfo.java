// Replacement for prinevio's RxResult permissions part (not served): a runtime permission to ask
// for, with the texts of the dialog that sends the user to the app's settings when the permission
// was denied for good ("don't ask again").
package prinevio.permissions_result;

public class PermissionInfo {
    public final String permission;
    public final String settingsTitle;
    public final String settingsMessage;
    public final String settingsButton;
    public final String cancelButton;

    public PermissionInfo(String permission, String settingsTitle, String settingsMessage,
                          String settingsButton, String cancelButton) {
        this.permission = permission;
        this.settingsTitle = settingsTitle;
        this.settingsMessage = settingsMessage;
        this.settingsButton = settingsButton;
        this.cancelButton = cancelButton;
    }
}
