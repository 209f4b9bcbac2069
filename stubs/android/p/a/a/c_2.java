/*
 * Checks, requests and results map straight onto the platform's permission calls.
 */
package p.a.a;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the EasyPermissions library (not served): d checks permissions, a(host, ...)
 * requests them, and a(requestCode, ...) splits a result into granted (b) and denied (a).
 */
public class c_2 {

    public interface a_2 {
        void a(int requestCode, List<String> perms);

        void b(int requestCode, List<String> perms);
    }

    public static boolean d(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void a(Fragment host, String rationale, int requestCode, String... perms) {
        // The rationale is ignored here, unlike in the library, which may show it before asking.
        host.requestPermissions(perms, requestCode);
    }

    public static void a(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        for (Object receiver : receivers) {
            if (receiver instanceof a_2) {
                if (!granted.isEmpty()) {
                    ((a_2) receiver).b(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    ((a_2) receiver).a(requestCode, denied);
                }
            }
        }
    }
}
