// Replacement for prinevio's RxResult permissions part (not served): the answer for one runtime
// permission.
package prinevio.permissions_result;

public class Permission {
    public final String name;
    private final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    public boolean granted() {
        return granted;
    }

    @Override
    public String toString() {
        return "Permission{" + name + ", granted=" + granted + "}";
    }
}
