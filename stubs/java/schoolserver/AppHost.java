/*
 * The app's host here, a stand-in for a tablet: starts the stub school server, points the app's
 * school.server setting at it, starts the launcher activity (AppLogin) in Robolectric and prints
 * what the screen shows. README.md's start command runs it.
 */
package schoolserver;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.selvotix.tujifunzelocal.AppLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void start() throws Exception {
        SchoolServer server = SchoolServer.startForApp();
        AppLogin login = Robolectric.buildActivity(AppLogin.class).setup().get();
        Thread.sleep(500);// the staff mail check runs off the main thread
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("School server stub: " + server.address());
        System.out.println("Screen of " + login.getClass().getSimpleName() + " (" + login.getTitle() + "):");
        print(login.getWindow().getDecorView(), "  ");
        server.http.stop(0);
    }

    static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof EditText) {
            System.out.println(indent + "[field] " + ((EditText) view).getHint() + ": " + ((EditText) view).getText());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + "[" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
